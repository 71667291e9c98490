package ru.bravevan.api.gui_v2.basic;

public enum ResizableType
{
    QUAD, //Со всех сторон
    NORMAL, //X,Y
    X, //X
    Y, //Y
    NONE //Нет
}
