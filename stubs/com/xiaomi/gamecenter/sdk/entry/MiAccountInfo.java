// Stand-in for the game-centre SDK (not the real sign-in service): the signed-in account.
package com.xiaomi.gamecenter.sdk.entry;

public class MiAccountInfo {
}
