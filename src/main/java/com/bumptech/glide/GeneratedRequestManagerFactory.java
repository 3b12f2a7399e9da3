/*
 * Supplies Glide with a request-manager factory whose build method returns a GlideRequestManager,
 * so every request manager Glide creates through this factory is of that class.
 */
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import ma.dravano.glide_lib.GlideRequestManager;

/**
 * Generated-style factory, checked in by hand: Glide builds GlideRequestManager instances through it.
 */
final class GeneratedRequestManagerFactory implements RequestManagerRetriever.RequestManagerFactory {
    @Override
    public RequestManager build(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        // The four arguments are passed through unchanged, in the order Glide supplies them.
        return new GlideRequestManager(glide, lifecycle, treeNode, context);
    }
}
