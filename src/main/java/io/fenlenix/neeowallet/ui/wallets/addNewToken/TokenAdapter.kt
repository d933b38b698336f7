/*
 * Shows tokens from a PagingData stream as cards and reports a tapped token through the callback
 * given to the constructor. Items are diffed by id. Each bind fills a card from one Token: icon,
 * name, gradient background, exchange-rate icon and amount. One text color, computed from the
 * first color of the token's color pair, is applied to every text view and, for plain token rows,
 * also tints the add icon.
 */
package io.fenlenix.neeowallet.ui.wallets.addNewToken

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import io.fenlenix.neeowallet.databinding.ItemAddTokenListItemBinding
import io.fenlenix.neeowallet.model.data.ExchangeRateType
import io.fenlenix.neeowallet.model.database.entity.Token
import io.fenlenix.neeowallet.model.providers.loadImage
import io.fenlenix.neeowallet.ui.components.recyclerAdapter.ViewType
import io.fenlenix.neeowallet.utils.binaryTextColorRes
import io.fenlenix.neeowallet.utils.color
import io.fenlenix.neeowallet.utils.getLinearGradient
import io.fenlenix.neeowallet.utils.toNormalForm

class TokenAdapter(private val tokenCallback : (Token) -> Unit) :
	PagingDataAdapter<Token, TokenAdapter.TokenViewHolder>(TokenComparator) {
	object TokenComparator : DiffUtil.ItemCallback<Token>() {
		override fun areItemsTheSame(oldItem: Token, newItem: Token): Boolean {
			return oldItem.id == newItem.id
		}
		
		override fun areContentsTheSame(oldItem: Token, newItem: Token): Boolean {
			return oldItem.id == newItem.id
		}
	}
	
	override fun onCreateViewHolder(parent : ViewGroup, viewType : Int) : TokenViewHolder {
		val binding = ItemAddTokenListItemBinding.inflate(
			LayoutInflater.from(parent.context),
			parent,
			false
		)
		return TokenViewHolder(binding)
	}
	
	override fun onBindViewHolder(holder : TokenViewHolder, position : Int) {
		val current = getItem(position) as Token
		holder.set(current)
	}
	
	
	inner class TokenViewHolder(private val binding : ItemAddTokenListItemBinding) :
		RecyclerView.ViewHolder(binding.root) {
		fun set(token : Token) : ItemAddTokenListItemBinding {
			loadImage(token.iconUrl, binding.icon)
			binding.currencyType.text = token.name
			binding.background.background = getLinearGradient(token.colorPair)
			val type = ExchangeRateType.fromString(token.exchangeRate.status)
			binding.priceIcon.setImageResource(type.iconRes)
			binding.price.text = token.exchangeRate.amount.toNormalForm()
			// The listener is replaced on every bind, so a recycled holder calls back with the
			// token it currently shows.
			binding.card.setOnClickListener {
				tokenCallback(token)
			}
			val color = binding.root.context.color(binaryTextColorRes(token.colorPair.first))
			binding.currencyType.setTextColor(color)
			binding.priceTitle.setTextColor(color)
			binding.price.setTextColor(color)
			binding.priceType.setTextColor(color)
			// Filter rows hide the add icon and plain token rows tint it with the text color. Any
			// other view type leaves the icon as it is.
			when (token.viewType) {
				ViewType.TOKEN_FILTER -> {
					binding.addIcon.visibility = View.GONE
				}
				ViewType.TOKEN -> {
					binding.addIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
				}
				else -> Unit
			}
			return binding
		}
	}
}
