/*
 * Shows the notes of the book named by the "key" extra through the shared list screen setup,
 * adding the snippet and note text to each row.
 */
package com.bravanix.android.reader.comments

import android.os.Bundle
import androidx.activity.viewModels
import com.bravanix.android.databinding.ActivityCommentsListBinding
import com.bravanix.android.databinding.AdapterCommentListBinding
import com.bravanix.android.reader.showReaderList
import com.bravanix.android.reader.viewer.model.CommentModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CommentsListActivity : Hilt_CommentsListActivity() {

    private val viewModel: CommentsListViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityCommentsListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The bind lambda's m: CommentModel parameter lets Kotlin infer T, so no explicit type
        // arguments are needed.
        showReaderList(
            binding.root, binding.rvComments, AdapterCommentListBinding::inflate, viewModel.state.state, viewModel::delete
        ) { b, m: CommentModel ->
            b.tvSnippet.text = m.snippet
            b.tvComment.text = m.text
        }
        // A missing key extra becomes an empty key.
        viewModel.load(intent.getStringExtra("key").orEmpty())
    }
}
