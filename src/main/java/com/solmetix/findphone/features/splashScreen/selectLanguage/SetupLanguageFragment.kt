/*
 * Builds the language rows from a fixed table of language tags and flag drawables, marks the row
 * matching the view model's locale, and on a click has SetupLanguageViewModel apply the choice.
 * The tutorial flag decides both where the back button goes and where a choice leads: during the
 * tutorial the main screen becomes the new root, otherwise the router returns to the options
 * screen. The list and the back button are set up again on every onStart.
 */
package com.solmetix.findphone.features.splashScreen.selectLanguage

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.solmetix.findphone.R
import com.solmetix.findphone.coreFeatures.BaseFragment
import com.solmetix.findphone.databinding.LanguageItemBinding
import com.solmetix.findphone.databinding.SetupLanguageFragmentBinding
import com.solmetix.findphone.entity.Language
import com.solmetix.findphone.features.mainScreen.MainFragment
import com.solmetix.findphone.features.optionsScreen.OptionsFragment
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.viewModel

// The languages with their flags. Choosing one applies it; the first time it ends the tutorial.
class SetupLanguageFragment : BaseFragment<SetupLanguageFragmentBinding>(SetupLanguageFragmentBinding::inflate) {

    private val viewModel: SetupLanguageViewModel by viewModel()

    override fun onStart() {
        super.onStart()
        // The first run's language screen goes back one step (tutorial 3).
        if (viewModel.isTutorial()) binding.backButton.setOnClickListener { router.exit() }
        else binding.backButton.setBackToFragment(OptionsFragment.getInstance())
        val context = requireContext()
        val languages = LANGUAGES.map { (tag, flag) ->
            val locale = Locale(tag)
            // Each name is written in its own language and capitalised by that locale's rules, for
            // example tag fr gives français, shown as Français.
            Language(locale, locale.getDisplayLanguage(locale).replaceFirstChar { it.titlecase(locale) }, ContextCompat.getDrawable(context, flag)!!)
        }
        binding.rvLanguages.adapter = LanguageAdapter(languages, viewModel.getLocale()) { language ->
            val isTutorial = viewModel.isTutorial()
            viewModel.changeLanguage(language)
            if (isTutorial) {
                viewModel.completeTutorial()
                // newRootScreen clears the back stack, so going back from the main screen does not
                // return to the tutorial screens.
                router.newRootScreen(MainFragment.instance)
            } else {
                // backTo drops the screens above the options screen instead of pushing a new one.
                router.backTo(OptionsFragment.getInstance())
            }
        }
    }

    private class LanguageAdapter(
        private val languages: List<Language>,
        private val selected: Locale,
        private val onClick: (Language) -> Unit
    ) : RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder>() {

        class LanguageViewHolder(val binding: LanguageItemBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = LanguageViewHolder(
            LanguageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

        override fun getItemCount(): Int = languages.size

        override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) = with(holder.binding) {
            val language = languages[position]
            languageName.text = language.name
            img.setImageDrawable(language.image)
            // Compares language codes only, so a selected locale with a country, such as en_US,
            // still marks the en row.
            root.isSelected = language.locale.language == selected.language
            root.setOnClickListener { onClick(language) }
        }
    }

    companion object {
        /**
         * Pairs of language tag and flag drawable, listed in the order the rows appear.
         */
        private val LANGUAGES = listOf(
            "en" to R.drawable.english, "af" to R.drawable.afrikaans, "bn" to R.drawable.bengali,
            "zh" to R.drawable.chinese, "fr" to R.drawable.french, "de" to R.drawable.german,
            "hi" to R.drawable.hindi, "in" to R.drawable.indonesian, "it" to R.drawable.italian,
            "ja" to R.drawable.japanese, "ko" to R.drawable.korean, "ms" to R.drawable.malay,
            "pl" to R.drawable.polish, "pt" to R.drawable.portugese, "ru" to R.drawable.russian,
            "es" to R.drawable.spanish, "th" to R.drawable.thai, "tr" to R.drawable.turkish,
            "vi" to R.drawable.vietnamese
        )

        /**
         * A getter, so each read builds a new FragmentScreen.
         */
        val instance: FragmentScreen
            get() = FragmentScreen { SetupLanguageFragment() }
    }
}
