package com.velmetia.mylibrary.mvp;

/**
 * Base of the models; a model only builds the requests its presenter subscribes to.
 */
public abstract class BaseModel implements IModel {
}
