/*
 * Shows the highlights of the book named by the "key" extra through the shared list screen setup,
 * adding each row's snippet to the common columns.
 */
package com.bravanix.android.reader.highlight

import android.os.Bundle
import androidx.activity.viewModels
import com.bravanix.android.databinding.ActivityHighlightListBinding
import com.bravanix.android.databinding.AdapterHighlightListBinding
import com.bravanix.android.reader.showReaderList
import com.bravanix.android.reader.viewer.model.HighlightModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class HighlightListActivity : Hilt_HighlightListActivity() {

    private val viewModel: HighlightListViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityHighlightListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // HighlightModel in the bind lambda fixes T, so the type arguments are inferred.
        showReaderList(
            binding.root, binding.rvHighLight, AdapterHighlightListBinding::inflate, viewModel.state.state, viewModel::delete
        ) { b, m: HighlightModel -> b.tvSnippet.text = m.snippet }
        // A missing extra loads the rows stored under an empty key.
        viewModel.load(intent.getStringExtra("key").orEmpty())
    }
}
