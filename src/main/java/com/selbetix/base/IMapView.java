package com.selbetix.base;

/**
 * Empty class with the same simple name as the interface in com.selbetix.maplibrary.base, so imports
 * must name the right package.
 */
public class IMapView {
}
