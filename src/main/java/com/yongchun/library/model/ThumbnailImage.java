/*
 * Empty model class with no fields or methods.
 */
package com.yongchun.library.model;

/**
 * Instances carry no data; only the type itself is usable.
 */
public class ThumbnailImage {
}
