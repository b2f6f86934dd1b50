/*
 * Factory whose obj() builds a new, stateless NetManager on each call.
 */
package com.jc.model_common.network;

public class NetManager {
    public static NetManager obj(){
        return new NetManager();
    }
}
