/*
 * Builds the FAQ screen. It inflates the layout, makes the toolbar's navigation button go up, and
 * gives six fixed questions to a FaqAdapter in a vertical list. onCreateView sets the binding
 * before initUI, because initUI reads it.
 */
package io.fenlenix.neeowallet.ui.settings.faq

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import io.fenlenix.neeowallet.R
import io.fenlenix.neeowallet.databinding.FragmentFaqBinding
import io.fenlenix.neeowallet.ui.base.NavigationFragment

class FaqFragment : NavigationFragment() {

    private lateinit var binding: FragmentFaqBinding
    private lateinit var adapter : FaqAdapter

    /**
     * Only question rows are listed here. The adapter adds answer rows when a question is tapped.
     */
    private val questionList = listOf(
        ButtonData(R.string.faq_q1, R.string.faq_a1),
        ButtonData(R.string.faq_q2, R.string.faq_a2),
        ButtonData(R.string.faq_q3, R.string.faq_a3),
        ButtonData(R.string.faq_q4, R.string.faq_a4),
        ButtonData(R.string.faq_q5, R.string.faq_a5),
        ButtonData(R.string.faq_q6, R.string.faq_a6)
    )

    override
    fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setUpBindings(inflater)
        initUI()
        return binding.root
    }

    private fun setUpBindings(inflater: LayoutInflater) {
        binding = FragmentFaqBinding.inflate(inflater)
    }

    private fun initUI() = binding.apply {
        toolbar.setNavigationOnClickListener {
            navController.navigateUp()
        }

        recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = FaqAdapter()
        recyclerView.adapter = adapter

        // Every ButtonData here starts collapsed, because isExpanded defaults to false.
        adapter.setItems(questionList)
    }


}
