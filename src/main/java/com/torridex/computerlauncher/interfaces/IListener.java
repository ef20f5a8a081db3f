/*
 * Empty root type for listener interfaces; IBroadCastListener extends it.
 */
package com.torridex.computerlauncher.interfaces;

public interface IListener {

	//定义一些分类接口


}
