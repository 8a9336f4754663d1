// Stand-in for the Aliyun player SDK's com.aliyun.player.bean.InfoCode: the kinds of info reported.
package com.aliyun.player.bean;

public enum InfoCode { CurrentPosition }
