/*
 * Runtime-retained annotation tagging code with Side values, CLIENT or SERVER.
 */
package ru;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Annot {

  enum Side {
    CLIENT,
    SERVER;
  }

  Side[] value();
}
