package com.tt.video.toup.entity;

/**
 * What a cast target answered to a control action; T is the library's own answer type.
 */
public interface IResponse<T> {

    T getResponse();
}
