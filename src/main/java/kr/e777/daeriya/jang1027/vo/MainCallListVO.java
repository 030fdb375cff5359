/*
 * Starts with an empty list, so an instance built without data iterates as empty.
 */
package kr.e777.daeriya.jang1027.vo;

import java.util.ArrayList;

public class MainCallListVO {
    public ArrayList<ListVO> list = new ArrayList<>();

    public static class ListVO {
        public String name;
        public String phone;
    }
}
