// Stand-in for DKPlayer's PlayerFactory (fork library not served): says which sources its decoder opens.
package com.dueeeke.videoplayer.player;

public abstract class PlayerFactory {

    public abstract boolean canOpen(String url);
}
