package com.prisatro.app;

/**
 * Data-binding variable ids of the app's bound layouts, as the binding classes pass them to
 * setVariable and notifyPropertyChanged. 0 stands for all of a binding's variables.
 */
public class BR {
  public static final int _all = 0;
  public static final int callbacks = 1;
  public static final int listener = 2;
  public static final int model = 3;
  public static final int presenter = 4;
  public static final int viewModel = 5;
}
