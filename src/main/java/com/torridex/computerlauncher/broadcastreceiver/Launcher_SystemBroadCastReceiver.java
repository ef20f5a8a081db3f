/*
 * Forwards storage-media broadcasts to listeners kept in a static set that all instances of this
 * receiver share. Callers register with addListener and unregister with removeListener. onReceive
 * matches the intent action against a fixed chain of Intent.ACTION_MEDIA_* constants. For the
 * matching action, it invokes the corresponding ISDCardListener callback on every registered
 * listener that implements that interface. Listeners of other IListener kinds are skipped, and an
 * action outside the chain produces no calls.
 */
package com.torridex.computerlauncher.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.torridex.computerlauncher.interfaces.IListener;
import com.torridex.computerlauncher.interfaces.ISDCardListener;

import java.util.HashSet;

/**
 * @ClassName: Launcher_SystemBroadCastReceiver
 * @Description: 系统广播接收器
 */
public class Launcher_SystemBroadCastReceiver extends BroadcastReceiver {
    /**
     * Static, so listeners added through the static methods are visible to every receiver
     * instance; as a set, it holds each listener once, so each is notified at most once per
     * broadcast.
     */
    private static HashSet<IListener> listeners = new HashSet<>();

    //添加监听器
    public static void addListener(IListener listener) {
        // Adding a listener that is already present leaves the set unchanged.
        listeners.add(listener);
    }

    //移除监听器
    public static void removeListener(IListener listener) {
        // Removing a listener that was never added has no effect.
        listeners.remove(listener);
    }

    /**
     * 接收到广播信号后自动回调该方法
     *
     * @param context 待处理的上下文
     * @param intent  待处理事件的意图（包含了所有的信息）
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        //判定广播有效性
        if (intent == null) {
            // A null intent is logged and the broadcast is dropped without calling any listener.
            Log.w("", "The intent from the BroadcastReceiver is null.");
            return;
        }
        //对某外设的动作做相应处理
        Object[] objs = listeners.toArray();
        //从intent中获取动作
        String action = intent.getAction();
        //如果SD卡未卸载就被拔出,则...
        if (action.equals(Intent.ACTION_MEDIA_BAD_REMOVAL)) {
            // Loops over the array copied before the branches, so a callback that adds or removes
            // listeners changes the set without disturbing this iteration.
            for (Object o : objs) {
                // Only ISDCardListener implementations receive media callbacks; other IListener
                // implementations stay registered but are skipped here.
                if (o == null || !(o instanceof ISDCardListener)) {
                    continue;
                }
                ((ISDCardListener) o).onSDCardBadRemoval();
            }
            //如果媒体按键被按下,则...
        } else if (action.equals(Intent.ACTION_MEDIA_BUTTON)) {
            // Every branch repeats this same filter loop and differs only in the callback it
            // calls, so supporting another action means adding another branch of this shape.
            for (Object o : objs) {
                if (o == null || !(o instanceof ISDCardListener)) {
                    continue;
                }
                ((ISDCardListener) o).onSDCardButton();
            }
        } else if (action.equals(Intent.ACTION_MEDIA_CHECKING)) {
            //检测SD卡...
            for (Object o : objs) {
                if (o == null || !(o instanceof ISDCardListener)) {
                    continue;
                }
                ((ISDCardListener) o).onSDCardChecking();
            }
        } else if (action.equals(Intent.ACTION_MEDIA_EJECT)) {
            //如果弹出SD卡,则
            for (Object o : objs) {
                if (o == null || !(o instanceof ISDCardListener)) {
                    continue;
                }
                ((ISDCardListener) o).onSDCardEject();
            }
            //如果SD卡已被挂载,则  表示可读可写
        } else if (action.equals(Intent.ACTION_MEDIA_MOUNTED)) {
            for (Object o : objs) {
                if (o == null || !(o instanceof ISDCardListener)) {
                    continue;
                }
                ((ISDCardListener) o).onSDCardMounted();
            }
            //如果SD卡存在，但没有可用的文件系统,则...
        } else if (action.equals(Intent.ACTION_MEDIA_NOFS)) {
            for (Object o : objs) {
                if (o == null || !(o instanceof ISDCardListener)) {
                    continue;
                }
                ((ISDCardListener) o).onSDCardNoFS();
            }
            //如果SD卡已经移除,则...
        } else if (action.equals(Intent.ACTION_MEDIA_REMOVED)) {
            for (Object o : objs) {
                if (o == null || !(o instanceof ISDCardListener)) {
                    continue;
                }
                ((ISDCardListener) o).onSDCardRemoved();
            }
            //如果媒体扫描完成,则...
        } else if (action.equals(Intent.ACTION_MEDIA_SCANNER_FINISHED)) {
            // Scanner-finished maps to onSDCardScannerFinshed, spelled as the interface declares
            // it.
            for (Object o : objs) {
                if (o == null || !(o instanceof ISDCardListener)) {
                    continue;
                }
                ((ISDCardListener) o).onSDCardScannerFinshed();
            }
            //如果请求扫描某个文件,则...
        } else if (action.equals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)) {
            // A request to scan a single file is reported through onSDCardScannerScaning.
            for (Object o : objs) {
                if (o == null || !(o instanceof ISDCardListener)) {
                    continue;
                }
                ((ISDCardListener) o).onSDCardScannerScaning();
            }
            //如果媒体扫描开始,则...
        } else if (action.equals(Intent.ACTION_MEDIA_SCANNER_STARTED)) {
            for (Object o : objs) {
                if (o == null || !(o instanceof ISDCardListener)) {
                    continue;
                }
                ((ISDCardListener) o).onSDCardScannerStarted();
            }
            //如果SD卡的状态为ACTION_MEDIA_UNMOUNTED,并通过共享模式分享,则...
        } else if (action.equals(Intent.ACTION_MEDIA_SHARED)) {
            for (Object o : objs) {
                if (o == null || !(o instanceof ISDCardListener)) {
                    continue;
                }
                ((ISDCardListener) o).onSDCardShared();
            }
            //如果SD卡存在，初始化失败,则
        } else if (action.equals(Intent.ACTION_MEDIA_UNMOUNTABLE)) {
            for (Object o : objs) {
                if (o == null || !(o instanceof ISDCardListener)) {
                    continue;
                }
                ((ISDCardListener) o).onSDCardUnMountable();
            }
            //如果SD卡存在但未挂载,则
        } else if (action.equals(Intent.ACTION_MEDIA_UNMOUNTED)) {
            // This is the last branch; any other action falls through with no listener called.
            for (Object o : objs) {
                if (o == null || !(o instanceof ISDCardListener)) {
                    continue;
                }
                ((ISDCardListener) o).onSDCardUnMounted();
            }
        }
    }
}
