/*
 * Drives CaculateActivity and DietActivity under Robolectric, each opened with an int "type" extra
 * that selects which calculator or diet page it shows. The helpers type into fields, press
 * calculate and read the result text. Each calculator test checks which inputs its type shows, a
 * few worked results with their rounding, and the message for an empty or zero value. The diet
 * test checks each page's title and text.
 */
package com.training.body.seven.minute.workout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The calculators and diet pages the drawer opens, started with the intents MenuNavigationTask sends.
 */
@RunWith(RobolectricTestRunner.class)
public class CalculatorDietTest {

    /**
     * Takes the activity through setup with the type extra, e.g. 1 for body mass index and 3 for
     * one-rep max.
     */
    private static <T extends Activity> T open(Class<T> cls, int type) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), cls);
        i.putExtra("type", type);
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String calc(Activity a) {
        // The result is read right after the click, so the calculation must finish inside the
        // click handler.
        a.findViewById(R.id.btn_calculate).performClick();
        return ((TextView) a.findViewById(R.id.txt_result)).getText().toString();
    }

    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void bodyMassIndex() {
        CaculateActivity a = open(CaculateActivity.class, 1);
        assertEquals("Body mass index", a.getTitle().toString());
        assertTrue(shown(a, R.id.edit_weight) && shown(a, R.id.edit_height));
        // Body mass index needs only weight and height, so every other input must be hidden.
        assertTrue(!shown(a, R.id.edit_age) && !shown(a, R.id.edit_reps) && !shown(a, R.id.radio_activity));
        type(a, R.id.edit_weight, "64");
        type(a, R.id.edit_height, "160");
        // Whole results print without decimals: 64 / 2.56 is exactly 25 and shows as "25".
        assertEquals("Your BMI: 25", calc(a));          // 64 / 1.6^2
        type(a, R.id.edit_weight, "70");
        type(a, R.id.edit_height, "175");
        // Results are rounded to one decimal, so 22.857 shows as 22.9.
        assertEquals("Your BMI: 22.9", calc(a));        // 70 / 1.75^2 = 22.857
        type(a, R.id.edit_height, "");
        assertEquals("Please enter every value above zero.", calc(a));
    }

    @Test
    public void bodyFatBySex() {
        CaculateActivity a = open(CaculateActivity.class, 2);
        assertEquals("Body fat", a.getTitle().toString());
        assertTrue(shown(a, R.id.radio_sex) && shown(a, R.id.edit_age) && !shown(a, R.id.edit_reps));
        // man, BMI 80 / 2^2 = 20: 1.2*20 + 0.23*40 - 10.8 - 5.4 = 17
        type(a, R.id.edit_weight, "80");
        type(a, R.id.edit_height, "200");
        type(a, R.id.edit_age, "40");
        assertEquals("Body fat: 17 %", calc(a));
        // woman, BMI 64 / 1.6^2 = 25: 1.2*25 + 0.23*30 - 5.4 = 31.5
        a.findViewById(R.id.radio_female).performClick();
        type(a, R.id.edit_weight, "64");
        type(a, R.id.edit_height, "160");
        type(a, R.id.edit_age, "30");
        assertEquals("Body fat: 31.5 %", calc(a));
        // Zero counts as missing, just like an empty field.
        type(a, R.id.edit_age, "0");
        assertEquals("Please enter every value above zero.", calc(a));
    }

    @Test
    public void oneRepMax() {
        CaculateActivity a = open(CaculateActivity.class, 3);
        assertEquals("One-rep max", a.getTitle().toString());
        // One-rep max uses only weight and reps, so height and sex are hidden.
        assertTrue(shown(a, R.id.edit_reps) && !shown(a, R.id.edit_height) && !shown(a, R.id.radio_sex));
        type(a, R.id.edit_weight, "100");
        type(a, R.id.edit_reps, "6");
        assertEquals("One-rep max: 120 kg", calc(a));   // 100 * (1 + 6/30)
        type(a, R.id.edit_weight, "60");
        type(a, R.id.edit_reps, "10");
        assertEquals("One-rep max: 80 kg", calc(a));    // 60 * (1 + 10/30)
        type(a, R.id.edit_reps, "");
        assertEquals("Please enter every value above zero.", calc(a));
    }

    @Test
    public void dailyCaloriesBySexAndActivity() {
        CaculateActivity a = open(CaculateActivity.class, 4);
        assertEquals("Daily calories", a.getTitle().toString());
        assertTrue(shown(a, R.id.radio_activity) && shown(a, R.id.radio_sex) && shown(a, R.id.edit_age));
        // man 70 kg, 175 cm, 30 years: 700 + 1093.75 - 150 + 5 = 1648.75
        type(a, R.id.edit_weight, "70");
        type(a, R.id.edit_height, "175");
        type(a, R.id.edit_age, "30");
        assertEquals("Daily calories: 1648.8 kcal", calc(a));           // no activity, checked first
        String[] man = {"2638", "2934.8", "3462.4"};                    // * 1.6, 1.78, 2.1
        // woman 60 kg, 165 cm, 25 years: 600 + 1031.25 - 125 - 161 = 1345.25
        String[] woman = {"2017.9", "2206.2", "2556"};                  // * 1.5, 1.64, 1.9
        int[] radios = {R.id.radio_light_activity, R.id.radio_moder_activity, R.id.radio_heavy_activity};
        // Each pass selects an activity level and a sex, then retypes all fields, so every result
        // comes from that pass's inputs. For example, a man at light activity gets 1648.75 × 1.6 =
        // 2638.
        for (int i = 0; i < radios.length; i++) {
            a.findViewById(radios[i]).performClick();
            a.findViewById(R.id.radio_male).performClick();
            type(a, R.id.edit_weight, "70");
            type(a, R.id.edit_height, "175");
            type(a, R.id.edit_age, "30");
            assertEquals("Daily calories: " + man[i] + " kcal", calc(a));
            a.findViewById(R.id.radio_female).performClick();
            type(a, R.id.edit_weight, "60");
            type(a, R.id.edit_height, "165");
            type(a, R.id.edit_age, "25");
            assertEquals("Daily calories: " + woman[i] + " kcal", calc(a));
        }
        // The fields still hold the woman's values from the last pass, so her base of 1345.25
        // shows rounded to 1345.3.
        a.findViewById(R.id.radio_no_activity).performClick();
        assertEquals("Daily calories: 1345.3 kcal", calc(a));           // woman, no activity
        type(a, R.id.edit_weight, "");
        assertEquals("Please enter every value above zero.", calc(a));
        // Leaving the screen must request the slide-out-right exit animation.
        a.onBackPressed();
        assertEquals(R.anim.slide_out_right,
                Shadows.shadowOf(a).getPendingTransitionExitAnimationResourceId());
    }

    @Test
    public void dietPagesShowTitleAndText() {
        int[] titles = {R.string.ActivityNutricionDietaVolumen, R.string.ActivityNutricionDietaDefinicion,
                R.string.ActivityNutricionSuplementacion, R.string.ActivityNutricionConsejos};
        int[] texts = {R.string.diet_bulking_text, R.string.diet_cutting_text,
                R.string.diet_supplement_text, R.string.diet_tips_text};
        // The type extra runs from 1 to 4 and indexes titles and texts as type - 1.
        for (int type = 1; type <= 4; type++) {
            DietActivity a = open(DietActivity.class, type);
            assertEquals(a.getString(titles[type - 1]), a.getTitle().toString());
            // The text is taken from the first child of rootView's first child, so the page layout
            // must keep that nesting.
            ViewGroup page = (ViewGroup) ((ViewGroup) a.findViewById(R.id.rootView)).getChildAt(0);
            String text = ((TextView) page.getChildAt(0)).getText().toString();
            assertEquals(a.getString(texts[type - 1]), text);
            // Each diet text must start with a bullet and have at least four lines.
            assertTrue(text.startsWith("• ") && text.split("\n").length >= 4);
        }
    }
}
