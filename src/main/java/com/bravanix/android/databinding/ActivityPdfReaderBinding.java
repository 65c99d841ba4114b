/*
 * Gives typed access to the views of the activity_pdf_reader layout, whose root must be a
 * RelativeLayout. inflate builds the tree and passes its root to bind. bind looks up each required
 * child by ID, in field-name order, and builds the binding only when all of them are found.
 * Otherwise it throws a NullPointerException that names the first missing ID.
 */
package com.bravanix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravanix.android.R;
import com.bravanix.android.reader.viewer.PDFView;

public final class ActivityPdfReaderBinding implements ViewBinding {

    private final RelativeLayout rootView;

    public final AppCompatImageButton btMoreOptions;

    public final AppCompatCheckBox cbBookmark;

    public final ImageView imgBack;

    public final LinearLayout lnToolbar;

    public final ImageView mode;

    /**
     * Declared with the project's own PDFView class, so the view with this ID in the layout must
     * be that class or a subclass of it.
     */
    public final PDFView pdfView;

    public final ProgressBar progressBar;

    public final AppCompatTextView tvPageInfo;

    /**
     * Private, so bind is the only way to create an instance, and it does so only after all of its
     * lookups have succeeded.
     */
    private ActivityPdfReaderBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatImageButton btMoreOptions, @NonNull AppCompatCheckBox cbBookmark,
            @NonNull ImageView imgBack, @NonNull LinearLayout lnToolbar, @NonNull ImageView mode,
            @NonNull PDFView pdfView, @NonNull ProgressBar progressBar,
            @NonNull AppCompatTextView tvPageInfo) {
        this.rootView = rootView;
        this.btMoreOptions = btMoreOptions;
        this.cbBookmark = cbBookmark;
        this.imgBack = imgBack;
        this.lnToolbar = lnToolbar;
        this.mode = mode;
        this.pdfView = pdfView;
        this.progressBar = progressBar;
        this.tvPageInfo = tvPageInfo;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // The return type is narrowed to RelativeLayout, matching the cast applied to the root in
        // bind.
        return rootView;
    }

    @NonNull
    public static ActivityPdfReaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPdfReaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is left as false so that the inflater returns the layout root itself; the
        // parent only supplies layout params.
        View root = inflater.inflate(R.layout.activity_pdf_reader, parent, false);
        if (attachToParent) {
            // This step requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPdfReaderBinding bind(@NonNull View rootView) {
        int id;
        // id keeps the last ID that was tried, so a break from any check below leaves the failing
        // ID in it for the message after the block.
        missingId: {
            id = R.id.btMoreOptions;
            AppCompatImageButton btMoreOptions = ViewBindings.findChildViewById(rootView, id);
            if (btMoreOptions == null) {
                break missingId;
            }

            id = R.id.cbBookmark;
            AppCompatCheckBox cbBookmark = ViewBindings.findChildViewById(rootView, id);
            if (cbBookmark == null) {
                break missingId;
            }

            id = R.id.imgBack;
            ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.lnToolbar;
            LinearLayout lnToolbar = ViewBindings.findChildViewById(rootView, id);
            if (lnToolbar == null) {
                break missingId;
            }

            id = R.id.mode;
            ImageView mode = ViewBindings.findChildViewById(rootView, id);
            if (mode == null) {
                break missingId;
            }

            id = R.id.pdfView;
            // A view with this ID but of another class fails the implicit cast with
            // ClassCastException instead of being treated as missing.
            PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
            if (pdfView == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tvPageInfo;
            AppCompatTextView tvPageInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvPageInfo == null) {
                break missingId;
            }

            // The root is cast here without an ID check; a layout whose root is not a
            // RelativeLayout fails with ClassCastException rather than a missing-view error.
            return new ActivityPdfReaderBinding((RelativeLayout) rootView, btMoreOptions,
                    cbBookmark, imgBack, lnToolbar, mode, pdfView, progressBar, tvPageInfo);
        }
        // The numeric ID is turned into its resource name so the message shows which view the
        // layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
