package com.prisatro.app.util.input;

/** Marks a user input that a screen posts through an InputTunnel. */
public interface InputEvent {
}
