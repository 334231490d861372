package com.game.motionelf.video;

/**
 * Type of the promotion down page's video adapter field; that page sets none.
 */
public class VideoAdapter {
}
