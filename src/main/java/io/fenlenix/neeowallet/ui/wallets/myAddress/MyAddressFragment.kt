/*
 * Shows a wallet address as a QR code and text, or, in request mode, an amount field that
 * generates a QR code on demand. onCreate asks the view model to load the address from the
 * navigation arguments. onCreateView inflates the binding, wires listeners, sets the starting
 * visibility from the screen type, then subscribes to the view model's streams. Clicks and amount
 * edits go to the view model. Results come back through observed streams that set the image, the
 * address text, messages, the share intent, the button state and visibility.
 */
package io.fenlenix.neeowallet.ui.wallets.myAddress

import android.content.ClipboardManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import io.fenlenix.neeowallet.databinding.FragmentMyAddressBinding
import io.fenlenix.neeowallet.ui.base.NavigationFragment
import io.fenlenix.neeowallet.utils.hideKeyboard
import io.fenlenix.neeowallet.utils.setVisibility
import io.fenlenix.neeowallet.utils.showMessage
import org.koin.androidx.viewmodel.ext.android.viewModel

class MyAddressFragment : NavigationFragment() {

    private val viewModel: MyAddressViewModel by viewModel()
    private val args: MyAddressFragmentArgs by navArgs()
    private lateinit var binding: FragmentMyAddressBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any view exists; results wait in the view model's streams until onCreateView
        // attaches observers.
        viewModel.loadPublicKey(args.screenType, args.address)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must be inflated before initUI and initObservers, which both read the
        // lateinit field and would throw if it were unset.
        setUpBindings(inflater)
        initUI()
        initObservers()
        return binding.root
    }

    private fun setUpBindings(inflater: LayoutInflater) {
        binding = FragmentMyAddressBinding.inflate(inflater)
    }

    private fun initUI() {
        initActions()
        initInputFields()
        initVisibility()
        initNavigation()
    }

    private fun initActions() {
        binding.copyButton.setOnClickListener {
            // The clipboard service is looked up at click time and can be null; it is passed to
            // the view model as is.
            val clipboardManager = ContextCompat.getSystemService(requireContext(), ClipboardManager::class.java)
            viewModel.handleCopyClicked(clipboardManager)
        }

        binding.shareButton.setOnClickListener {
            viewModel.handleSharingClicked()
        }

        binding.generateButton.setOnClickListener {
            hideKeyboard()
            viewModel.handleGenerateClicked()
        }
    }

    private fun initInputFields() {
        binding.amountEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Each edit sends the whole current text, so clearing the field sends an empty
                // string.
                viewModel.handleAmountTextChanged(s.toString())
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    private fun initVisibility() {
        // CREATE_REQUEST shows only the amount input and generate button. Every other screen type
        // shows the QR image, address, copy and share controls instead.
        val shouldCreateRequest = args.screenType == MyAddressType.CREATE_REQUEST

        binding.amountTextInput.setVisibility(shouldCreateRequest)
        binding.generateButton.setVisibility(shouldCreateRequest)

        binding.qrCodeImage.setVisibility(!shouldCreateRequest)
        binding.shareButton.setVisibility(!shouldCreateRequest)
        binding.copyButton.setVisibility(!shouldCreateRequest)
        binding.publicKey.setVisibility(!shouldCreateRequest)
    }

    private fun initNavigation() {
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    /**
     * The toolbar's navigation button also routes here, so the keyboard is hidden on both back
     * paths.
     */
    override fun onBackPressed() {
        hideKeyboard()
        super.onBackPressed()
    }

    private fun initObservers() {
        observeQRCodeImage()
        observePublicKey()
        observeUserMessage()
        observeSharingIntent()
        observeAmount()
        observeQRVisibility()
    }

    private fun observeQRCodeImage() {
        // Observers are bound to viewLifecycleOwner so they detach when the view is destroyed; a
        // null stream is skipped without subscribing.
        viewModel.qrCodeBitmapLive?.observe(viewLifecycleOwner, {
            it?.let { binding.qrCodeImage.setImageBitmap(it) }
        })
    }

    private fun observePublicKey() {
        viewModel.addressLive?.observe(viewLifecycleOwner, {
            it?.let { binding.publicKey.text = it }
        })
    }

    private fun observeUserMessage() {
        viewModel.userMessageLiveEvent?.observe(viewLifecycleOwner, {
            it?.let { showMessage(it) }
        })
    }

    private fun observeSharingIntent() {
        viewModel.sharingIntentLiveEvent?.observe(viewLifecycleOwner, {
            it?.let { startActivity(it) }
        })
    }

    private fun observeAmount() {
        viewModel.amountContentLive?.observe(viewLifecycleOwner, {
            it?.let {
                // Only a parseable number above zero enables the button: "2.5" enables it, while
                // "0", "-1", "" and "abc" disable it.
                val isValidAmount = it.toDoubleOrNull()?.let { amount -> !(amount <= 0.0) } ?: false
                binding.generateButton.isEnabled = isValidAmount
            }
        })
    }

    private fun observeQRVisibility() {
        viewModel.qrVisibilityLiveEvent?.observe(viewLifecycleOwner, {
            it?.let {
                // Lets the view model reveal the QR section that initVisibility hid in request
                // mode; the amount input and generate button are not changed here.
                binding.qrCodeImage.setVisibility(it)
                binding.publicKey.setVisibility(it)
                binding.copyButton.setVisibility(it)
                binding.shareButton.setVisibility(it)
            }
        })
    }
}
