package com.jc.xyk.helper.event;

/**
 * The result of a WeChat payment, posted over EventBus; type 0 means paid.
 */
public class WxPayEvent {
    private int type;

    public WxPayEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
