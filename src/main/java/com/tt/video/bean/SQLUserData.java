package com.tt.video.bean;

/** The signed-in user's row in the local database; SQLiteHelper needs the int id as its key. */
public class SQLUserData {

    public int id;
    public String nickname;
    public String head;
    public String invite_code;
    public String end_time;
    public int signed;
    public int is_vip;
    public int watch_num;
    public int points;
}
