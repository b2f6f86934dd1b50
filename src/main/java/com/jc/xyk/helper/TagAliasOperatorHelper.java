package com.jc.xyk.helper;

import android.content.Context;

/**
 * Stand-in for the JPush alias helper: push is not part of this build, so an alias action is
 * accepted and goes nowhere.
 */
public class TagAliasOperatorHelper {
    public static int sequence = 1;
    private static TagAliasOperatorHelper instance;

    public static TagAliasOperatorHelper getInstance() {
        if (instance == null) {
            instance = new TagAliasOperatorHelper();
        }
        return instance;
    }

    public void handleAction(Context context, int sequence, TagAliasBean tagAliasBean) {
    }

    public static class TagAliasBean {
        public int action;
        public String alias;
        public boolean isAliasAction;
    }
}
