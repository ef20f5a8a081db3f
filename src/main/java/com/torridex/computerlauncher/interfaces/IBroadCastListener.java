/*
 * Marker for listeners fed by broadcasts; it declares no methods.
 */
package com.torridex.computerlauncher.interfaces;

public interface IBroadCastListener extends IListener {


}
