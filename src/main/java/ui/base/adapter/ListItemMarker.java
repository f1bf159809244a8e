package ui.base.adapter;

/** Marker interface implemented by list adapters. */
public interface ListItemMarker {}
