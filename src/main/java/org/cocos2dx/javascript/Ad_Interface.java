/*
 * AppActivity inits every ad kind once in its onCreate, sets the fail and close events before
 * showing most kinds, and reaches each kind through this type.
 */
package org.cocos2dx.javascript;

/**
 * One ad kind, as AppActivity drives it for the game script.
 */
public interface Ad_Interface {
    String get_ad_id();

    void init_ad(AppActivity activity);

    void show_ad(AppActivity activity);

    void close_ad(AppActivity activity);

    void set_fail_event(Runnable runnable);

    void set_close_event(Runnable runnable);

    int get_state();
}
