package com.jc.xyk.api;

/**
 * The endpoint list under the name the old screens import; every path is in the model_common Api.
 */
public class Api extends com.jc.model_common.base.Api {
}
