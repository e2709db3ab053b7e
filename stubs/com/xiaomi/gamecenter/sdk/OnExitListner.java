// Stand-in for the game-centre SDK (not the real sign-in service): the answer of the exit dialog.
package com.xiaomi.gamecenter.sdk;

public interface OnExitListner {
    void onExit(int code);
}
