/*
 * Shows a PDF in PDFView and turns the view's callbacks into work for PdfReaderViewModel: page
 * changes drive the bookmark checkbox, a text selection becomes a highlight or note, and a tap
 * opens a note or toggles the toolbar. Save results come back through saveState, and the saving
 * flag limits which of them onSaved acts on. Annotations are loaded on Dispatchers.Default once
 * the document is prepared, and again whenever a list screen opened from the options popup
 * returns.
 */
package com.bravanix.android.reader

import android.app.Dialog
import android.content.Intent
import android.graphics.PointF
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.bravanix.android.R
import com.bravanix.android.databinding.ActivityPdfReaderBinding
import com.bravanix.android.databinding.AdapterMoreOptionBinding
import com.bravanix.android.databinding.FragmentCommentViewBinding
import com.bravanix.android.model.remote.Product
import com.bravanix.android.reader.bookmarks.BookmarkListActivity
import com.bravanix.android.reader.comments.CommentsListActivity
import com.bravanix.android.reader.highlight.HighlightListActivity
import com.bravanix.android.reader.repository.ResponseState
import com.bravanix.android.reader.viewer.PDFView
import com.bravanix.android.reader.viewer.loadAnnotationsInBackground
import com.bravanix.android.reader.viewer.model.Coordinates
import com.bravanix.android.reader.viewer.model.PdfAnnotationModel
import com.bravanix.android.utils.SharedPreffernceApp
import com.example.pdfnotemate.tools.pdf.viewer.source.FileSource
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.File

// Opens the book of the "path" extra; its bookmarks, highlights and notes are kept under the id of
// the "model" extra (the Product), or under the path when there is none.
@AndroidEntryPoint
class PdfReaderActivity : Hilt_PdfReaderActivity(), PDFView.Listener {

    private val viewModel: PdfReaderViewModel by viewModels()
    private lateinit var binding: ActivityPdfReaderBinding
    /**
     * lateinit: set in onCreate before any listener that reads it is registered.
     */
    private lateinit var key: String
    /**
     * The latest note sheet and its dialog, kept so onSaved can mark the text field on a
     * validation error or close the sheet after a successful save.
     */
    private var note: FragmentCommentViewBinding? = null
    private var noteDialog: Dialog? = null
    /**
     * True from a highlight or note save until its final result arrives. onSaved ignores every
     * result while it is false.
     */
    private var saving = false
    /**
     * The running isBookmarked lookup. It is cancelled before a new one starts or when the user
     * toggles the box, so a late answer cannot overwrite the newer state.
     */
    private var bookmarkQuery: Job? = null
    /**
     * Registered as a property initializer, because result launchers must be registered before the
     * activity reaches the started state.
     */
    private val openList = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val pdfView = binding.pdfView
        reloadAnnotations()
        // Jumps to the result's "page" extra, or stays on the current page when the list screen
        // returned no data or no such extra. Annotations are reloaded first, so any changes made
        // on the list screen are shown.
        pdfView.jumpToWithPaginationPageIndex(result.data?.getIntExtra("page", pdfView.currentPage) ?: pdfView.currentPage, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPdfReaderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val path = intent.getStringExtra("path").orEmpty()
        // An empty id counts as missing, so a Product with id "" also falls back to the path. With
        // neither extra, key is empty.
        key = intent.getParcelableExtra<Product>("model")?.id?.takeIf { it.isNotEmpty() } ?: path
        val prefs = SharedPreffernceApp(this)
        val pdfView = binding.pdfView
        // Compared with == true, so anything but a stored true starts in day mode.
        pdfView.nightMode = prefs.getPdfNightMode() == true
        binding.mode.setImageResource(if (pdfView.nightMode) R.drawable.night_mode else R.drawable.ic_day_mode)
        binding.mode.setOnClickListener {
            // Flips, stores and re-icons in that order, so the saved preference matches what is
            // shown.
            pdfView.nightMode = !pdfView.nightMode
            prefs.setPdfNightMode(pdfView.nightMode)
            binding.mode.setImageResource(if (pdfView.nightMode) R.drawable.night_mode else R.drawable.ic_day_mode)
        }
        binding.imgBack.setOnClickListener { finish() }
        binding.cbBookmark.setOnClickListener {
            // Cancels a pending page lookup first; otherwise it could reset the box the user just
            // toggled.
            bookmarkQuery?.cancel()
            viewModel.setBookmark(key, pdfView.currentPage, binding.cbBookmark.isChecked)
        }
        binding.btMoreOptions.setOnClickListener { showOptions() }
        // Results of highlight and note saves both arrive here.
        viewModel.saveState.state.observe(this) { onSaved(it) }
        pdfView.listener = this
        // The bar is hidden again by onPreparationSuccess or onPreparationFailed.
        binding.progressBar.isVisible = true
        pdfView.load({ FileSource(File(path)) })
    }

    override fun onPreparationSuccess() {
        binding.progressBar.isVisible = false
        // reloadAnnotations returns early while pdfFile is null. This call runs after preparation,
        // when the saved annotations are first loaded.
        reloadAnnotations()
    }

    override fun onPreparationFailed(error: String, e: Exception) {
        binding.progressBar.isVisible = false
        Toast.makeText(this, R.string.book_not_opened, Toast.LENGTH_LONG).show()
    }

    override fun onPageChanged(page: Int, pageCount: Int) {
        // page is 0-based, so the first page shows as 1 of pageCount.
        binding.tvPageInfo.text = getString(R.string.page_of, page + 1, pageCount)
        bookmarkQuery?.cancel()
        // lifecycleScope runs this on the main thread and cancels it with the activity, so the
        // checkbox is only touched while the activity lives.
        bookmarkQuery = lifecycleScope.launch { binding.cbBookmark.isChecked = viewModel.isBookmarked(key, page) }
    }

    override fun onTextSelected(page: Int, start: PointF, end: PointF, text: String) {
        val view = layoutInflater.inflate(R.layout.layout_selected_text_option_window, null)
        // A focusable popup, so a tap outside closes it, which in turn clears the selection
        // through the dismiss listener.
        val popup = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        // The selection's start and end points are widened to Double and shared by both the
        // highlight and the note paths.
        val c = Coordinates(start.x.toDouble(), start.y.toDouble(), end.x.toDouble(), end.y.toDouble())
        view.findViewById<View>(R.id.tvHighLight)!!.setOnClickListener {
            // Set before the request so that onSaved accepts the result it produces.
            saving = true
            viewModel.addHighlight(key, page, text, c)
            popup.dismiss()
        }
        view.findViewById<View>(R.id.tvAddNote)!!.setOnClickListener {
            showNote(page, text, c, null)
            popup.dismiss()
        }
        // Every dismissal, whether from either option or an outside tap, clears the selection.
        popup.setOnDismissListener { binding.pdfView.clearSelection() }
        popup.showAtLocation(binding.pdfView, Gravity.CENTER, 0, 0)
    }

    override fun onTap(annotation: PdfAnnotationModel?) {
        // When asNote gives null, including when no annotation was hit, the tap only shows or
        // hides the toolbar.
        val comment = annotation?.asNote()
        if (comment != null) showNote(comment.page, comment.snippet, comment.coordinates, annotation)
        else binding.lnToolbar.isVisible = !binding.lnToolbar.isVisible
    }

    /** The note sheet: a new note on a selection, or [existing] to read, edit or delete. */
    private fun showNote(page: Int, snippet: String, c: Coordinates, existing: PdfAnnotationModel?) {
        val b = FragmentCommentViewBinding.inflate(layoutInflater)
        val dialog = BottomSheetDialog(this)
        dialog.setContentView(b.root)
        b.tvTitle.setText(R.string.note)
        b.tvSnippet.text = snippet
        b.etComment.setText(existing?.asNote()?.text)
        // An existing note opens read-only with Save hidden. Edit unlocks the field and shows
        // Save, which then passes existing along with the new text.
        b.etComment.isEnabled = existing == null
        b.btSave.isVisible = existing == null
        b.btEditNote.isVisible = existing != null
        b.btDeleteNote.isVisible = existing != null
        b.btClose.setOnClickListener { dialog.dismiss() }
        b.btEditNote.setOnClickListener {
            b.etComment.isEnabled = true
            b.btSave.isVisible = true
        }
        b.btDeleteNote.setOnClickListener {
            // existing!! holds here because the delete button is visible only for an existing
            // note. The annotation leaves the view and is redrawn at once, without waiting on the
            // view model.
            viewModel.deleteNote(existing!!)
            binding.pdfView.annotationHandler.annotations.remove(existing)
            binding.pdfView.redraw()
            dialog.dismiss()
        }
        b.btSave.setOnClickListener {
            // The sheet stays open until onSaved closes it on success or marks the field on a
            // validation error.
            saving = true
            viewModel.saveNote(key, page, snippet, c, b.etComment.text.toString(), existing)
        }
        note = b
        noteDialog = dialog
        dialog.show()
    }

    private fun onSaved(state: ResponseState) {
        // Loading leaves saving set, so the final result that follows is still handled; any result
        // arriving while saving is false is ignored.
        if (!saving || state == ResponseState.Loading) return
        saving = false
        when (state) {
            is ResponseState.Success<*> -> {
                noteDialog?.dismiss()
                val annotation = state.data as PdfAnnotationModel
                // An annotation already held by the handler only needs a redraw; any other
                // annotation is added through showAnnotations.
                if (annotation in binding.pdfView.annotationHandler.annotations) binding.pdfView.redraw()
                else showAnnotations(listOf(annotation))
            }
            is ResponseState.ValidationError -> note?.etComment?.error = getString(R.string.note_empty)
            is ResponseState.Failed -> Toast.makeText(this, state.message, Toast.LENGTH_LONG).show()
            else -> Unit
        }
    }

    private fun showOptions() {
        val view = layoutInflater.inflate(R.layout.fragment_option_pick, null)
        val popup = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        // Each option pairs its label with the list screen it opens.
        val lists = listOf(R.string.bookmarks to BookmarkListActivity::class.java,
            R.string.highlights to HighlightListActivity::class.java, R.string.notes to CommentsListActivity::class.java)
        view.findViewById<RecyclerView>(R.id.rvOptions)!!.adapter = ReaderListAdapter<Pair<Int, Class<*>>, AdapterMoreOptionBinding>(
            AdapterMoreOptionBinding::inflate, { b, option -> b.tvOption.setText(option.first) }, {
                popup.dismiss()
                // The list screen receives key, and its result goes to openList, which reloads
                // annotations and jumps to the returned page.
                openList.launch(Intent(this, it.second).putExtra("key", key))
            }).apply { items = lists }
        popup.showAsDropDown(binding.btMoreOptions)
    }

    private fun reloadAnnotations() {
        // Before preparation pdfFile is null and nothing is loaded; onPreparationSuccess calls
        // this again afterwards.
        if (binding.pdfView.pdfFile == null) return
        // Cleared on the main thread first, so the reloaded annotations do not duplicate those
        // already shown.
        binding.pdfView.annotationHandler.annotations.clear()
        // Both viewModel.annotations(key) and the loading run on Dispatchers.Default, off the main
        // thread.
        lifecycleScope.launch(Dispatchers.Default) { binding.pdfView.loadAnnotationsInBackground(viewModel.annotations(key)) }
    }

    private fun showAnnotations(list: List<PdfAnnotationModel>) {
        // Adds the given annotations without clearing the existing ones, unlike reloadAnnotations.
        lifecycleScope.launch(Dispatchers.Default) { binding.pdfView.loadAnnotationsInBackground(list) }
    }
}
