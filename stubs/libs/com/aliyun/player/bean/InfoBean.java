// Stand-in for the Aliyun player SDK's com.aliyun.player.bean.InfoBean: what an OnInfoListener hears.
package com.aliyun.player.bean;

public class InfoBean {
    private final InfoCode code;
    private final long extraValue;

    public InfoBean(InfoCode code, long extraValue) {
        this.code = code;
        this.extraValue = extraValue;
    }

    public InfoCode getCode() {
        return code;
    }

    /** For CurrentPosition: the position in milliseconds. */
    public long getExtraValue() {
        return extraValue;
    }
}
