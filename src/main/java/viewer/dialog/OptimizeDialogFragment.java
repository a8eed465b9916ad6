/*
 * Collects settings in a dialog and runs Optimizer with them on a PDFDoc. The dialog offers three
 * radio presets and an advanced view of five spinners; changing the preset moves the spinners
 * through applyBasicPreset, and the advanced toggle swaps which group is visible. On OK,
 * buildOptimizeParams reads either the checked preset or the spinner positions, depending on
 * advancedState, into an OptimizeParams handed to the OptimizeListener. The static
 * optimizeDocument copies those fields into Optimizer option objects and applies them to the
 * document.
 */
package viewer.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.pdf.reader.viewer.scanner.R;
import com.soldebex.pdf.Optimizer;
import com.soldebex.pdf.PDFDoc;
import com.soldebex.pdf.utils.af;

import util.OptimizeParams;

public class OptimizeDialogFragment extends DialogFragment {
    /**
     * Optional; when it is null, OK only dismisses the dialog and no params are built.
     */
    private OptimizeListener listener;
    ViewGroup basicLayout;
    ViewGroup advancedLayout;
    ViewGroup qualityLayout;
    TextView advancedToggle;
    RadioGroup radioGroup;
    Spinner maxDpiSpinner;
    Spinner resampleDpiSpinner;
    Spinner colorModeSpinner;
    Spinner monoModeSpinner;
    Spinner qualitySpinner;

    // 0 = basic presets shown, 1 = advanced settings shown
    private int advancedState = 0;

    public void setListener (OptimizeListener listener) {
        this.listener = listener;
    }

    public interface OptimizeListener {
        void onOptimize(OptimizeParams params);
    }

    public static OptimizeDialogFragment newInstance() {
        return new OptimizeDialogFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        View v = getActivity().getLayoutInflater().inflate(R.layout.controls_fragment_optimize_dialog, null);
        builder.setView(v);
        builder.setPositiveButton(getActivity().getResources().getString(R.string.ok), new
                DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Params are built only when a listener is set, and the dialog is
                        // dismissed on OK either way.
                        if (listener != null) {
                            OptimizeParams optimizeParams = buildOptimizeParams();
                            listener.onOptimize(optimizeParams);
                        }
                        dismiss();
                    }
                });
        builder.setNegativeButton(getActivity().getResources().getString(R.string.cancel), new
                DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dismiss();
                    }
                });

        radioGroup = (RadioGroup) v.findViewById(R.id.radio_basic_group);
        // Every change of the checked preset reapplies it to the spinners, so the advanced view
        // opens on the values of the chosen preset.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                applyBasicPreset();
            }
        });

        maxDpiSpinner = (Spinner) v.findViewById(R.id.max_dpi_spinner);
        ArrayAdapter<CharSequence> maxDpiAdapter = ArrayAdapter.createFromResource(
                this.getContext(),
                R.array.optimize_max_dpi_options,
                android.R.layout.simple_spinner_item);
        // Specify the layout to use when the list of choices appears
        maxDpiAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Apply the adapter to the spinner
        maxDpiSpinner.setAdapter(maxDpiAdapter);
        // The default positions (max DPI 5, resample 3, color mode 2, mono mode 1, quality 2) map
        // in buildOptimizeParams to scale 225, threshold 150, maxWidth 2, mode 0 and maxBytes 8,
        // the same values the radio_second preset assigns in basic mode.
        maxDpiSpinner.setSelection(5);

        resampleDpiSpinner = (Spinner) v.findViewById(R.id.resample_dpi_spinner);
        ArrayAdapter<CharSequence> resampleDpiAdapter = ArrayAdapter.createFromResource(
                this.getContext(),
                R.array.optimize_resample_dpi_options,
                android.R.layout.simple_spinner_item);
        // Specify the layout to use when the list of choices appears
        resampleDpiAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Apply the adapter to the spinner
        resampleDpiSpinner.setAdapter(resampleDpiAdapter);
        resampleDpiSpinner.setSelection(3);

        colorModeSpinner = (Spinner) v.findViewById(R.id.compression_color_mode_spinner);
        ArrayAdapter<CharSequence> colorModeAdapter = ArrayAdapter.createFromResource(
                this.getContext(),
                R.array.optimize_color_mode_options,
                android.R.layout.simple_spinner_item);
        // Specify the layout to use when the list of choices appears
        colorModeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Apply the adapter to the spinner
        colorModeSpinner.setAdapter(colorModeAdapter);
        colorModeSpinner.setSelection(2);
        // Color mode positions 2 and 3 show the quality row and any other position hides it; the
        // listener reads the qualityLayout field, which is assigned further down in this method.
        colorModeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 2 || position == 3) {
                    qualityLayout.setVisibility(View.VISIBLE);
                } else {
                    qualityLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        monoModeSpinner = (Spinner) v.findViewById(R.id.compression_mono_mode_spinner);
        ArrayAdapter<CharSequence> monoModeAdapter = ArrayAdapter.createFromResource(
                this.getContext(),
                R.array.optimize_mono_mode_options,
                android.R.layout.simple_spinner_item);
        // Specify the layout to use when the list of choices appears
        monoModeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Apply the adapter to the spinner
        monoModeSpinner.setAdapter(monoModeAdapter);
        monoModeSpinner.setSelection(1);

        qualitySpinner = (Spinner) v.findViewById(R.id.compression_quality_spinner);
        ArrayAdapter<CharSequence> qualityAdapter = ArrayAdapter.createFromResource(
                this.getContext(),
                R.array.optimize_quality_options,
                android.R.layout.simple_spinner_item);
        // Specify the layout to use when the list of choices appears
        qualityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Apply the adapter to the spinner
        qualitySpinner.setAdapter(qualityAdapter);
        qualitySpinner.setSelection(2);

        basicLayout = (ViewGroup) v.findViewById(R.id.basic_layout);
        advancedLayout = (ViewGroup) v.findViewById(R.id.advanced_layout);
        advancedToggle = (TextView) v.findViewById(R.id.optimize_advanced);

        advancedToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching to advanced keeps the current spinner values; switching back reapplies
                // the checked preset, discarding any max DPI, resample or quality changes made in
                // the advanced view. The toggle shows the optimize_basic text while advanced is
                // open and optimize_advanced otherwise, underlined over its whole length.
                if (advancedState == 0) {
                    advancedState = 1;
                    SpannableString content = new SpannableString(getString(R.string.optimize_basic));
                    content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
                    advancedToggle.setText(content);
                    basicLayout.setVisibility(View.GONE);
                    advancedLayout.setVisibility(View.VISIBLE);
                } else {
                    advancedState = 0;
                    applyBasicPreset();
                    SpannableString content = new SpannableString(getString(R.string.optimize_advanced));
                    content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
                    advancedToggle.setText(content);
                    basicLayout.setVisibility(View.VISIBLE);
                    advancedLayout.setVisibility(View.GONE);
                }
            }
        });

        qualityLayout = (ViewGroup) v.findViewById(R.id.quality_layout);

        // Sets the starting visibility from the selection made above, with the same positions 2
        // and 3 test the spinner listener uses.
        if (colorModeSpinner.getSelectedItemPosition() == 2 || colorModeSpinner.getSelectedItemPosition() == 3) {
            qualityLayout.setVisibility(View.VISIBLE);
        } else {
            qualityLayout.setVisibility(View.GONE);
        }

        return builder.create();
    }

    /**
     * Moves only the max DPI, resample and quality spinners; color mode and mono mode keep their
     * positions. Any checked id other than radio_first and radio_second, including -1 when nothing
     * is checked, takes the last branch.
     */
    private void applyBasicPreset() {
        int id = radioGroup.getCheckedRadioButtonId();

        if (id == R.id.radio_first) {
            maxDpiSpinner.setSelection(7);
            resampleDpiSpinner.setSelection(4);
            qualitySpinner.setSelection(3);
        } else if (id == R.id.radio_second) {
            maxDpiSpinner.setSelection(5);
            resampleDpiSpinner.setSelection(3);
            qualitySpinner.setSelection(2);
        } else {
            maxDpiSpinner.setSelection(3);
            resampleDpiSpinner.setSelection(2);
            qualitySpinner.setSelection(1);
        }
    }

    /**
     * removeMetadata is always false here, and gamma and sharpness are set to twice scale and
     * threshold in every branch that assigns those two.
     */
    private OptimizeParams buildOptimizeParams() {
        OptimizeParams params = new OptimizeParams();
        params.removeMetadata = false;
        if (advancedState == 0) {
            int id = radioGroup.getCheckedRadioButtonId();
            // This preset sets quality 0 and leaves scale, threshold, gamma and sharpness at their
            // OptimizeParams defaults; it is the only basic preset with grayscale false.
            if (id == R.id.radio_first) {
                params.quality = 0;
                params.maxWidth = 0;
                params.maxBytes= 10;
                params.maxHeight = 0;
                params.mode = 0;
                params.grayscale = false;
            } else if (id == R.id.radio_second) {
                params.quality = 1;
                params.scale = 225.0;
                params.threshold = 150.0;
                params.maxWidth = 2;
                params.maxBytes = 8;
                params.maxHeight = 1;
                // Computed after scale and threshold, giving gamma 450 and sharpness 300 for this
                // preset.
                params.gamma = 2 * params.scale;
                params.sharpness = 2 * params.threshold;
                params.mode = 0;
                params.grayscale = true;
            } else {
                params.quality = 1;
                params.scale = 120.0;
                params.threshold = 96.0;
                params.maxWidth = 2;
                params.maxBytes = 6;
                params.maxHeight = 1;
                params.gamma = 2 * params.scale;
                params.sharpness = 2 * params.threshold;
                params.mode = 0;
                params.grayscale = true;
            }
        } else {
            // Advanced mode fixes grayscale true, quality 1 and maxHeight 1 and maps each spinner
            // position to a value; a position without its own case falls through to the default,
            // so max DPI position 5 or any unlisted position gives scale 225.
            params.grayscale = true;
            params.quality = 1;
            params.maxHeight = 1;
            switch (maxDpiSpinner.getSelectedItemPosition()) {
                case 0:
                    params.scale = 50.0;
                    break;
                case 1:
                    params.scale = 72.0;
                    break;
                case 2:
                    params.scale = 96.0;
                    break;
                case 3:
                    params.scale = 120.0;
                    break;
                case 4:
                    params.scale = 150.0;
                    break;
                case 6:
                    params.scale = 300.0;
                    break;
                case 7:
                    params.scale = 600.0;
                    break;
                case 5:
                default:
                    params.scale = 225.0;
                    break;
            }

            switch (resampleDpiSpinner.getSelectedItemPosition()) {
                case 0:
                    params.threshold = 50.0;
                    break;
                case 1:
                    params.threshold = 72.0;
                    break;
                case 2:
                    params.threshold = 96.0;
                    break;
                case 4:
                    params.threshold = 225.0;
                    break;
                case 3:
                default:
                    params.threshold = 150.0;
                    break;
            }

            // The color mode position is stored in maxWidth unchanged for positions 0 to 3, with 2
            // for any other position.
            switch (colorModeSpinner.getSelectedItemPosition()) {
                case 0:
                    params.maxWidth = 0;
                    break;
                case 1:
                    params.maxWidth = 1;
                    break;
                case 3:
                    params.maxWidth = 3;
                    break;
                case 2:
                default:
                    params.maxWidth = 2;
                    break;
            }
            // Quality positions 0 to 3 map to maxBytes 4, 6, 8 and 10, with 6 for any other
            // position.
            switch (qualitySpinner.getSelectedItemPosition()) {
                case 0:
                    params.maxBytes = 4;
                    break;
                case 2:
                    params.maxBytes = 8;
                    break;
                case 3:
                    params.maxBytes = 10;
                    break;
                case 1:
                default:
                    params.maxBytes = 6;
                    break;
            }
            // Must follow both switches; max DPI position 6 and resample position 4 give scale
            // 300, gamma 600, threshold 225 and sharpness 450.
            params.gamma = 2 * params.scale;
            params.sharpness = 2 * params.threshold;

            // Mono mode position 0 gives mode 1; position 1 and any other give mode 0.
            switch (monoModeSpinner.getSelectedItemPosition()) {
                case 0:
                    params.mode = 1;
                    break;
                case  1:
                default:
                    params.mode = 0;
                    break;
            }
        }

        return params;
    }

    /**
     * Does nothing for a null doc. Any exception while building the options or running Optimizer.a
     * is logged through PdfLogger with the tag "optimize" and not rethrown, so the caller gets no
     * signal of failure.
     */
    public static void optimizeDocument(PDFDoc doc, OptimizeParams params) {
        boolean shouldUnlock = false;
        if (doc != null) {
            try {
                // quality, scale and threshold, maxWidth, maxBytes, removeMetadata and grayscale
                // go into cOptions; maxHeight, gamma and sharpness, mode, removeMetadata and
                // grayscale go into mOptions.
                Optimizer.a_2 cOptions = new Optimizer.a_2();
                cOptions.b(params.quality);
                cOptions.a(params.scale, params.threshold);
                cOptions.a(params.maxWidth);
                cOptions.a(params.maxBytes);
                cOptions.b(params.removeMetadata);
                cOptions.a(params.grayscale);

                Optimizer.b_2 mOptions = new Optimizer.b_2();
                mOptions.b(params.maxHeight);
                mOptions.a(params.gamma, params.sharpness);
                mOptions.a(params.mode);
                mOptions.b(params.removeMetadata);
                mOptions.a(params.grayscale);

                Optimizer.c_2 options = new Optimizer.c_2();
                // The same cOptions instance goes to both options.a and options.b; only mOptions
                // is built separately.
                options.a(cOptions);
                options.b(cOptions);
                options.a(mOptions);

                // shouldUnlock turns true only after doc.p() returns, so af.b(doc) runs in the
                // finally block exactly when doc.p() succeeded, whether Optimizer.a then throws or
                // not.
                doc.p();
                shouldUnlock = true;
                Optimizer.a(doc, options);
            } catch (Exception ex) {
                com.soldebex.pdf.utils.PdfLogger.getInstance().logErrorWithMessage(ex, "optimize");
            } finally {
                if (shouldUnlock) {
                    af.b(doc);
                }
            }
        }
    }
}
