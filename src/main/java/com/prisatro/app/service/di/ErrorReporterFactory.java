/*
 * Provides the ExceptionReporter made by ErrorReporterModule. Each request asks the module again,
 * and the shared null check in provideErrorHandler throws NullPointerException on a null reporter.
 */
package com.prisatro.app.service.di;

import static dagger.internal.Preconditions.checkNotNull;

import com.prisatro.call_base.util.ExceptionReporter;

import dagger.internal.Factory;

public final class ErrorReporterFactory implements Factory {
  private final ErrorReporterModule module;

  public ErrorReporterFactory(ErrorReporterModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return errorHandler();
  }

  public ExceptionReporter errorHandler() {
    return errorHandlerOf(module);
  }

  public static ErrorReporterFactory create(ErrorReporterModule module) {
    return new ErrorReporterFactory(module);
  }

  public static ExceptionReporter errorHandlerOf(ErrorReporterModule instance) {
    return provideErrorHandler(instance);
  }

  public static ExceptionReporter provideErrorHandler(ErrorReporterModule instance) {
    // The module returns a method reference, so no application lookup happens at this point.
    return checkNotNull(instance.errorHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
