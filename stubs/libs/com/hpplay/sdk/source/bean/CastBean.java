// Stand-in for the Lebo cast SDK's com.hpplay.sdk.source.bean.CastBean: the cast a player report is about.
package com.hpplay.sdk.source.bean;

public class CastBean {
}
