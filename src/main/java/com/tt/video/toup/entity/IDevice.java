package com.tt.video.toup.entity;

/**
 * A cast target found on the network; T is the discovery library's own device type.
 */
public interface IDevice<T> {

    T getDevice();
}
