/*
 * Two listener kinds, INHERITABLE and SIMPLE, with no behaviour of their own.
 */
package ru.bravevan.api.gui_v2.basic;

public enum ListenerType
{
    INHERITABLE,
    SIMPLE
}
