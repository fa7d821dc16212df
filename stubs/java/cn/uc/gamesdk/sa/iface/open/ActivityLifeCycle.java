// Stand-in for UC's game SDK (sign-in and billing are not rebuilt here): the lifecycle events.
package cn.uc.gamesdk.sa.iface.open;

public enum ActivityLifeCycle {
    LIFE_ON_CREATE
}
