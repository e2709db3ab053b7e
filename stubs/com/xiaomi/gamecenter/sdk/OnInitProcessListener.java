// Stand-in for the game-centre SDK (not the real sign-in service): the result of its init.
package com.xiaomi.gamecenter.sdk;

import java.util.List;

public interface OnInitProcessListener {
    void finishInitProcess(List<String> permissions, int code);

    void onMiSplashEnd();
}
