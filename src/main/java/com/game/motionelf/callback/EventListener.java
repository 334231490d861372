package com.game.motionelf.callback;

/**
 * Listener type of the hall's event listener field; nothing sets one.
 */
public interface EventListener {
}
