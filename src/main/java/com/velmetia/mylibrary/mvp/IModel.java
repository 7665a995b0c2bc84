package com.velmetia.mylibrary.mvp;

/**
 * Marker for the data side of a contract.
 */
public interface IModel {
}
