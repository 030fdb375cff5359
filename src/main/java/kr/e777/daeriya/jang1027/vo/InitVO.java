/*
 * Gson maps the INIT JSON onto these fields by name; IntroActivity copies them into preferences
 * and BaseActivity's statics.
 */
package kr.e777.daeriya.jang1027.vo;

import java.util.ArrayList;
import java.util.HashMap;

// The app's data from the server (INIT)
public class InitVO {
    public String token;
    public String notice;
    public String kakaotalk_message;
    public String version;
    public ArrayList<String> banner_list;
    // id, service_type, name, phone, lat_lon
    public ArrayList<HashMap<String, String>> direct_list;
}
