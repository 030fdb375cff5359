/*
 * Gson leaves company null when the answer omits it; UserInfoActivity shows only its first entry.
 */
package kr.e777.daeriya.jang1027.vo;

import java.util.ArrayList;

// The member's name and companies (PERSONAL_INFO)
public class UserInfoSetVO {
    public String name;
    public ArrayList<CompanyVO> company;

    public static class CompanyVO {
        public String com_name;
    }
}
