/*
 * Holds package-level statics: normalize forwards a Progress to native code, and
 * printDirectorException hands a throwable to the installed printer.
 */
package com.prisatro.corefacade.util;

public class util {
  public static float normalize(Progress currentprogress) {
    return utilJNI.normalize(Progress.getCPtr(currentprogress), currentprogress);
  }

  public interface SwigDirectorExceptionPrinter {
    public void print(Throwable t);
  }
  private static SwigDirectorExceptionPrinter mPrinter = null;
  private static boolean mPrintingException = false;

  public static void installDirectorExceptionPrinter(SwigDirectorExceptionPrinter printer) {
    mPrinter = printer;
  }

  public static boolean printDirectorException(Throwable e) {
    // The flag blocks a nested call made while printing; that call, like any call with no printer
    // installed, returns false.
    if (mPrinter != null && mPrintingException == false) {
      mPrintingException = true;
      synchronized(mPrinter) {
        mPrinter.print(e);
        mPrintingException = false;
      }
      return true;
    } else {
      return false;
    }
  }

}
