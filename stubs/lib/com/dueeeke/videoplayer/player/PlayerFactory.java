// Stand-in for DKPlayer's PlayerFactory (fork library not served): names the decoder a video view would use.
package com.dueeeke.videoplayer.player;

/**
 * Empty here, while DKPlayer's PlayerFactory declares an abstract createPlayer.
 */
public abstract class PlayerFactory {
}
