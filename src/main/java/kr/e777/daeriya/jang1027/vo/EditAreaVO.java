/*
 * Gson fills area_id and area_phone by field name; absent fields stay null.
 */
package kr.e777.daeriya.jang1027.vo;

// The call area the server keeps for the member (EDIT_AREA)
public class EditAreaVO {
    public String area_id;
    public String area_phone;
}
