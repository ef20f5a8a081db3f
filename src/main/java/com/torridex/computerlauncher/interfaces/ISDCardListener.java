/*
 * Callbacks for SD card state changes, one method per state such as mounted, ejected, removed,
 * shared or media scanning; implementers must provide all thirteen.
 */
package com.torridex.computerlauncher.interfaces;

/**
 * SDCard的接口
 */
public interface ISDCardListener extends IBroadCastListener {

	public void onSDCardMounted();

	public void onSDCardChecking();

	public void onSDCardNoFS();

	public void onSDCardEject();

	public void onSDCardScannerStarted();

	public void onSDCardScannerFinshed();

	public void onSDCardBadRemoval();


	public void onSDCardUnMountable();

	public void onSDCardUnMounted();

	public void onSDCardShared();
	
	public void onSDCardRemoved();

	public void onSDCardScannerScaning();

	public void onSDCardButton();

}
