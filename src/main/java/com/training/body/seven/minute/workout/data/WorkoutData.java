/*
 * Holds a fixed exercise catalogue. Four integer-keyed maps each map positions 0 to n-1 to an
 * AssetDrawableList, which pairs asset image paths with a per-frame number and a display name. A
 * separate table maps each image folder to a duration, and a flat list holds exercise names. All
 * six collections are filled by instance-initializer blocks of anonymous HashMap or ArrayList
 * subclasses, which run once when the class is first initialised, in the order the fields appear.
 * No field reads another, so that order has no effect on the contents. Nothing here computes
 * anything: callers read the collections directly and do their own index and null checks.
 */
package com.training.body.seven.minute.workout.data;

import com.training.body.seven.minute.workout.model.AssetDrawable;
import com.training.body.seven.minute.workout.model.AssetDrawableList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Declares only static fields and no methods, so all data is reached through the class name; the
 * implicit constructor builds an instance that holds nothing of its own.
 */
public class WorkoutData {


    /**
     * Keys run 0 to 12 with no gaps, so a caller can step through the routine with a counter from
     * 0 to size() - 1. HashMap.get on any other Integer, such as 13 or -1, returns null rather
     * than throwing. The reference is final, but the map is an ordinary mutable HashMap, so a put
     * or remove from anywhere changes it for every reader.
     */
    public static final Map<Integer, AssetDrawableList> mainExercises = new HashMap<Integer, AssetDrawableList>() {{
        // Six frames at 200 each give a full cycle of 6 × 200 = 1200, against 1000 for a single
        // frame at most other entries; frameDurations stores the same 200 under this folder.
        AssetDrawableList jumpingJacks = new AssetDrawableList(Arrays.asList(
                new AssetDrawable("td_action_img/jumping_jacks/1.png", 200),
                new AssetDrawable("td_action_img/jumping_jacks/2.png", 200),
                new AssetDrawable("td_action_img/jumping_jacks/3.png", 200),
                new AssetDrawable("td_action_img/jumping_jacks/4.png", 200),
                new AssetDrawable("td_action_img/jumping_jacks/5.png", 200),
                new AssetDrawable("td_action_img/jumping_jacks/6.png", 200)
        ));
        // This name and those at keys 1, 2 and 7 are in lower case, while exerciseNames spells its
        // entries in capitals. An equals against "JUMPING JACKS" therefore returns false, and only
        // equalsIgnoreCase matches.
        jumpingJacks.setName("jumping jacks");
        // This put is the anonymous subclass's own put on the map being built; the key is the
        // exercise's position in this routine.
        put(0, jumpingJacks);

        // A one-element list holds a single still image for the whole exercise; plank and both
        // side planks in this map are built the same way.
        AssetDrawableList wallSit = new AssetDrawableList(Arrays.asList(
                new AssetDrawable("td_action_img/wall_sit/1.png", 1000)
        ));
        wallSit.setName("wall sit");
        put(1, wallSit);

        AssetDrawableList pushUps = new AssetDrawableList(Arrays.asList(
                new AssetDrawable("td_action_img/push_up/1.png", 1000),
                new AssetDrawable("td_action_img/push_up/2.png", 1000)
        ));
        pushUps.setName("push ups");
        put(2, pushUps);

        AssetDrawableList abdominalCrunches = new AssetDrawableList(Arrays.asList(
                new AssetDrawable("td_action_img/abdominal_crunch/1.png", 1000),
                new AssetDrawable("td_action_img/abdominal_crunch/2.png", 1000)
        ));
        abdominalCrunches.setName("ABDOMINAL CRUNCHES");
        put(3, abdominalCrunches);

        // Four frames at 1000 make a 4000 cycle, the same length as lunges at key 9.
        AssetDrawableList stepUpOntoChair = new AssetDrawableList(Arrays.asList(
                new AssetDrawable("td_action_img/step-up_onto_chair/1.png", 1000),
                new AssetDrawable("td_action_img/step-up_onto_chair/2.png", 1000),
                new AssetDrawable("td_action_img/step-up_onto_chair/3.png", 1000),
                new AssetDrawable("td_action_img/step-up_onto_chair/4.png", 1000)
        ));
        stepUpOntoChair.setName("STEP-UP ONTO CHAIR");
        put(4, stepUpOntoChair);

        AssetDrawableList squats = new AssetDrawableList(Arrays.asList(
                new AssetDrawable("td_action_img/squat/1.png", 1000),
                new AssetDrawable("td_action_img/squat/2.png", 1000)
        ));
        squats.setName("SQUATS");
        put(5, squats);

        AssetDrawableList tricepsDips = new AssetDrawableList(Arrays.asList(
                new AssetDrawable("td_action_img/triceps_dip_on_chair/1.png", 1000),
                new AssetDrawable("td_action_img/triceps_dip_on_chair/2.png", 1000)
        ));
        tricepsDips.setName("TRICEPS DIPS ON CHAIR");
        put(6, tricepsDips);

        AssetDrawableList plank = new AssetDrawableList(Arrays.asList(
                new AssetDrawable("td_action_img/plank/1.png", 1000)
        ));
        plank.setName("plank");
        put(7, plank);

        AssetDrawableList highStepping = new AssetDrawableList(Arrays.asList(
                new AssetDrawable("td_action_img/high_knees/1.png", 200),
                new AssetDrawable("td_action_img/high_knees/2.png", 200),
                new AssetDrawable("td_action_img/high_knees/3.png", 200),
                new AssetDrawable("td_action_img/high_knees/4.png", 200)
        ));
        // 4 × 200 = 800 per cycle, the shortest cycle of any entry in this map.
        highStepping.setName("HIGH STEPPING");
        put(8, highStepping);

        // The third element reuses 1.png, so the frames run 1, 2, 1, 4. The list has four
        // elements, but only three distinct images are referenced and 3.png is not one of them.
        AssetDrawableList lunges = new AssetDrawableList(Arrays.asList(
                new AssetDrawable("td_action_img/lunge/1.png", 1000),
                new AssetDrawable("td_action_img/lunge/2.png", 1000),
                new AssetDrawable("td_action_img/lunge/1.png", 1000),
                new AssetDrawable("td_action_img/lunge/4.png", 1000)
        ));
        lunges.setName("LUNGES");
        put(9, lunges);

        // Durations are uneven here: frames 4 and 8 carry 800 and the other six carry 600, so one
        // cycle takes 6 × 600 + 2 × 800 = 5200. frameDurations holds only 600 for this folder, so
        // a per-folder lookup gives 8 × 600 = 4800 for the same eight frames.
        AssetDrawableList pushUpAndRotation = new AssetDrawableList(Arrays.asList(
                new AssetDrawable("td_action_img/push_up_&_rotate/1.png", 600),
                new AssetDrawable("td_action_img/push_up_&_rotate/2.png", 600),
                new AssetDrawable("td_action_img/push_up_&_rotate/3.png", 600),
                new AssetDrawable("td_action_img/push_up_&_rotate/4.png", 800),
                new AssetDrawable("td_action_img/push_up_&_rotate/5.png", 600),
                new AssetDrawable("td_action_img/push_up_&_rotate/6.png", 600),
                new AssetDrawable("td_action_img/push_up_&_rotate/7.png", 600),
                new AssetDrawable("td_action_img/push_up_&_rotate/8.png", 800)
        ));
        pushUpAndRotation.setName("PUSH-UP AND ROTATION");
        put(10, pushUpAndRotation);

        // The right side plank reads from the side_plank folder, spelled with an underscore.
        AssetDrawableList rightSidePlank = new AssetDrawableList(Arrays.asList(
                new AssetDrawable("td_action_img/side_plank/1.png", 1000)
        ));
        rightSidePlank.setName("RIGHT SIDE PLANK");
        put(11, rightSidePlank);

        // The left side plank reads from the "side plank" folder, spelled with a space, so it is a
        // different folder from the one at key 11. frameDurations has a key for each spelling, so
        // both folder lookups resolve.
        AssetDrawableList leftSidePlank = new AssetDrawableList(Arrays.asList(
                new AssetDrawable("td_action_img/side plank/1.png", 1000)
        ));
        leftSidePlank.setName("LEFT SIDE PLANK");
        put(12, leftSidePlank);

    }};

    /**
     * Keys run 0 to 13, fourteen entries, with the same lookup rules as mainExercises. Every name
     * in this map is set in capitals.
     */
    public static final Map<Integer, AssetDrawableList> secondExercises = new HashMap<Integer, AssetDrawableList>() {{
        AssetDrawableList jumpingSquats = new AssetDrawableList(Arrays.asList(
                new AssetDrawable("td_action_img/jumping_squat/1.png", 1000),
                new AssetDrawable("td_action_img/jumping_squat/2.png", 1000)
        ));
        jumpingSquats.setName("JUMPING SQUATS");
        put(0, jumpingSquats);

        AssetDrawableList reverseCrunches = new AssetDrawableList(Arrays.asList(
                new AssetDrawable("td_action_img/reverse_crunch/1.png", 1000),
                new AssetDrawable("td_action_img/reverse_crunch/2.png", 1000)
        ));
        reverseCrunches.setName("REVERSE CRUNCHES");
        put(1, reverseCrunches);

        AssetDrawableList straightArmPlank = new AssetDrawableList(Arrays.asList(
                new AssetDrawable("td_action_img/straight_arm_plank/1.png", 1000)
        ));
        straightArmPlank.setName("STRAIGHT-ARM PLANK");
        put(2, straightArmPlank);

        AssetDrawableList russianTwist = new AssetDrawableList(Arrays.asList(
                new AssetDrawable("td_action_img/russian_twist/1.png", 1000),
                new AssetDrawable("td_action_img/russian_twist/2.png", 1000)
        ));
        russianTwist.setName("RUSSIAN TWIST");
        put(3, russianTwist);

        AssetDrawableList birdDog = new AssetDrawableList(Arrays.asList(
                new AssetDrawable("td_action_img/bird_dog/1.png", 1000),
                new AssetDrawable("td_action_img/bird_dog/2.png", 1000)
        ));
        birdDog.setName("BIRD DOG");
        put(4, birdDog);

        // Seven frames at 500 give a 3500 cycle; 500 is also this folder's value in
        // frameDurations.
        AssetDrawableList burpees = new AssetDrawableList(Arrays.asList(
                new AssetDrawable("td_action_img/burpee/1.png", 500),
                new AssetDrawable("td_action_img/burpee/2.png", 500),
                new AssetDrawable("td_action_img/burpee/3.png", 500),
                new AssetDrawable("td_action_img/burpee/4.png", 500),
                new AssetDrawable("td_action_img/burpee/5.png", 500),
                new AssetDrawable("td_action_img/burpee/6.png", 500),
                new AssetDrawable("td_action_img/burpee/7.png", 500)
        ));
        burpees.setName("BURPEES");
        put(5, burpees);

        AssetDrawableList longArmCrunch = new AssetDrawableList(Arrays.asList(
                new AssetDrawable("td_action_img/long_arm_crunch/1.png", 1000),
                new AssetDrawable("td_action_img/long_arm_crunch/2.png", 1000)
        ));
        longArmCrunch.setName("LONG ARM CRUNCH");
        put(6, longArmCrunch);

        AssetDrawableList oneLegBridge = new AssetDrawableList(Arrays.asList(
                new AssetDrawable("td_action_img/one_leg_bridge/1.png", 1000),
                new AssetDrawable("td_action_img/one_leg_bridge/2.png", 1000)
        ));
        oneLegBridge.setName("ONE LEG BRIDGE");
        put(7, oneLegBridge);

        AssetDrawableList oneLegPushUp = new AssetDrawableList(Arrays.asList(
                new AssetDrawable("td_action_img/one_leg_push_up/1.png", 1000),
                new AssetDrawable("td_action_img/one_leg_push_up/2.png", 1000)
        ));
        oneLegPushUp.setName("ONE LEG PUSH UP");
        put(8, oneLegPushUp);

        // A new AssetDrawableList is built from the same plank image used at mainExercises key 7,
        // so the two maps share no list object. This copy is named "PLANK", while the other is
        // named "plank".
        AssetDrawableList plank = new AssetDrawableList(Arrays.asList(
                new AssetDrawable("td_action_img/plank/1.png", 1000)
        ));
        plank.setName("PLANK");
        put(9, plank);

        AssetDrawableList crossArmCrunches = new AssetDrawableList(Arrays.asList(
                new AssetDrawable("td_action_img/cross_arm_crunch/1.png", 1000),
                new AssetDrawable("td_action_img/cross_arm_crunch/2.png", 1000)
        ));
        crossArmCrunches.setName("CROSS ARM CRUNCHES");
        put(10, crossArmCrunches);

        // 4 × 400 = 1600 per cycle; 400 appears nowhere else in the class.
        AssetDrawableList mountainClimber = new AssetDrawableList(Arrays.asList(
                new AssetDrawable("td_action_img/mountain_climber/1.png", 400),
                new AssetDrawable("td_action_img/mountain_climber/2.png", 400),
                new AssetDrawable("td_action_img/mountain_climber/3.png", 400),
                new AssetDrawable("td_action_img/mountain_climber/4.png", 400)
        ));
        mountainClimber.setName("MOUNTAIN CLIMBER");
        put(11, mountainClimber);

        AssetDrawableList bridge = new AssetDrawableList(Arrays.asList(
                new AssetDrawable("td_action_img/bridge/1.png", 1000)
        ));
        bridge.setName("BRIDGE");
        put(12, bridge);

        // Four frames at 600 give a 2400 cycle; here the frameDurations value of 600 agrees with
        // every frame, unlike the push-up-and-rotate folder.
        AssetDrawableList bicycleCrunches = new AssetDrawableList(Arrays.asList(
                new AssetDrawable("td_action_img/bicycle_crunch/1.png", 600),
                new AssetDrawable("td_action_img/bicycle_crunch/2.png", 600),
                new AssetDrawable("td_action_img/bicycle_crunch/3.png", 600),
                new AssetDrawable("td_action_img/bicycle_crunch/4.png", 600)
        ));
        bicycleCrunches.setName("BICYCLE CRUNCHES");
        put(13, bicycleCrunches);
    }};

    /**
     * Keys run 0 to 11, twelve entries, with the same lookup rules as mainExercises.
     */
    public static final Map<Integer, AssetDrawableList> thirdExercises = new HashMap<Integer, AssetDrawableList>() {{
        // Uses the same squat images and per-frame numbers as mainExercises key 5, but in a
        // separate instance, so changing one list leaves the other as it is.
        AssetDrawableList squats = new AssetDrawableList(Arrays.asList(
                new AssetDrawable("td_action_img/squat/1.png", 1000),
                new AssetDrawable("td_action_img/squat/2.png", 1000)
        ));
        squats.setName("SQUATS");
        put(0, squats);

        AssetDrawableList froggyGlutesLifts = new AssetDrawableList(Arrays.asList(
                new AssetDrawable("td_action_img/froggy_glutes_lifts/1.png", 1000),
                new AssetDrawable("td_action_img/froggy_glutes_lifts/2.png", 1000)
        ));
        froggyGlutesLifts.setName("FROGGY GLUTES LIFTS");
        put(1, froggyGlutesLifts);

        // The folder name contains a space, and 1.png repeats in third place, so the four frames
        // run 1, 2, 1, 3.
        AssetDrawableList forwardLunges = new AssetDrawableList(Arrays.asList(
                new AssetDrawable("td_action_img/forward lunge/1.png", 1000),
                new AssetDrawable("td_action_img/forward lunge/2.png", 1000),
                new AssetDrawable("td_action_img/forward lunge/1.png", 1000),
                new AssetDrawable("td_action_img/forward lunge/3.png", 1000)
        ));
        forwardLunges.setName("FORWARD LUNGES");
        put(2, forwardLunges);

        AssetDrawableList buttBridge = new AssetDrawableList(Arrays.asList(
                new AssetDrawable("td_action_img/butt_bridge/1.png", 1000),
                new AssetDrawable("td_action_img/butt_bridge/2.png", 1000)
        ));
        buttBridge.setName("BUTT BRIDGE");
        put(3, buttBridge);

        // Left and right versions are separate entries with their own folders, and they are not
        // adjacent: donkey kicks left is at key 4 and right is at key 9. Fire hydrant is the only
        // pair that sits side by side, at keys 6 and 7.
        AssetDrawableList donkeyKicksLeft = new AssetDrawableList(Arrays.asList(
                new AssetDrawable("td_action_img/donkey_kick_left/1.png", 1000),
                new AssetDrawable("td_action_img/donkey_kick_left/2.png", 1000)
        ));
        donkeyKicksLeft.setName("DONKEY KICKS LEFT");
        put(4, donkeyKicksLeft);

        AssetDrawableList splitSquatRight = new AssetDrawableList(Arrays.asList(
                new AssetDrawable("td_action_img/split_squat_right/1.png", 1000),
                new AssetDrawable("td_action_img/split_squat_right/2.png", 1000)
        ));
        splitSquatRight.setName("SPLIT SQUAT RIGHT");
        put(5, splitSquatRight);

        AssetDrawableList fireHydrantLeft = new AssetDrawableList(Arrays.asList(
                new AssetDrawable("td_action_img/fire_hydrant_left/1.png", 1000),
                new AssetDrawable("td_action_img/fire_hydrant_left/2.png", 1000)
        ));
        fireHydrantLeft.setName("FIRE HYDRANT LEFT");
        put(6, fireHydrantLeft);

        AssetDrawableList fireHydrantRight = new AssetDrawableList(Arrays.asList(
                new AssetDrawable("td_action_img/fire_hydrant_right/1.png", 1000),
                new AssetDrawable("td_action_img/fire_hydrant_right/2.png", 1000)
        ));
        fireHydrantRight.setName("FIRE HYDRANT RIGHT");
        put(7, fireHydrantRight);

        // The folder is spelled pile_squat, while the display name is "PLIE SQUATS". A folder path
        // cannot be derived from this name, and frameDurations is keyed by the pile_squat
        // spelling.
        AssetDrawableList plieSquats = new AssetDrawableList(Arrays.asList(
                new AssetDrawable("td_action_img/pile_squat/1.png", 1000),
                new AssetDrawable("td_action_img/pile_squat/2.png", 1000)
        ));
        plieSquats.setName("PLIE SQUATS");
        put(8, plieSquats);

        AssetDrawableList donkeyKicksRight = new AssetDrawableList(Arrays.asList(
                new AssetDrawable("td_action_img/donkey_kick_right/1.png", 1000),
                new AssetDrawable("td_action_img/donkey_kick_right/2.png", 1000)
        ));
        donkeyKicksRight.setName("DONKEY KICKS RIGHT");
        put(9, donkeyKicksRight);

        AssetDrawableList sumoSquatCalfRaises = new AssetDrawableList(Arrays.asList(
                new AssetDrawable("td_action_img/sumo_squat_calf/1.png", 1000),
                new AssetDrawable("td_action_img/sumo_squat_calf/2.png", 1000)
        ));
        sumoSquatCalfRaises.setName("SUMO SQUAT CALF RAISES");
        put(10, sumoSquatCalfRaises);

        AssetDrawableList splitSquatLeft = new AssetDrawableList(Arrays.asList(
                new AssetDrawable("td_action_img/split_squat_left/1.png", 1000),
                new AssetDrawable("td_action_img/split_squat_left/2.png", 1000)
        ));
        splitSquatLeft.setName("SPLIT SQUAT LEFT");
        put(11, splitSquatLeft);
    }};

    /**
     * Keys run 0 to 12, thirteen entries, with the same lookup rules as mainExercises.
     */
    public static final Map<Integer, AssetDrawableList> fourthExercises = new HashMap<Integer, AssetDrawableList>() {{
        // Folder names in this map mix styles. "calf raises" and the side leg circles folders
        // contain spaces, and the bottom leg lift folders begin with a capital B. Each path string
        // must match its folder exactly, and each spelling matches its key in frameDurations.
        AssetDrawableList calfRaises = new AssetDrawableList(Arrays.asList(
                new AssetDrawable("td_action_img/calf raises/1.png", 1000),
                new AssetDrawable("td_action_img/calf raises/2.png", 1000)
        ));
        calfRaises.setName("CALF RAISES");
        put(0, calfRaises);

        AssetDrawableList curtsyLunges = new AssetDrawableList(Arrays.asList(
                new AssetDrawable("td_action_img/curtsy_lunge/1.png", 1000),
                new AssetDrawable("td_action_img/curtsy_lunge/2.png", 1000),
                new AssetDrawable("td_action_img/curtsy_lunge/3.png", 1000),
                new AssetDrawable("td_action_img/curtsy_lunge/4.png", 1000)
        ));
        curtsyLunges.setName("CURTSY LUNGES");
        put(1, curtsyLunges);

        AssetDrawableList singleLeftLegCalfRaises = new AssetDrawableList(Arrays.asList(
                new AssetDrawable("td_action_img/single_leg_calf_raise_left/1.png", 1000),
                new AssetDrawable("td_action_img/single_leg_calf_raise_left/2.png", 1000)
        ));
        singleLeftLegCalfRaises.setName("SINGLE LEFT LEG CALF RAISES");
        put(2, singleLeftLegCalfRaises);

        AssetDrawableList sideLunges = new AssetDrawableList(Arrays.asList(
                new AssetDrawable("td_action_img/side_lunge/1.png", 1000),
                new AssetDrawable("td_action_img/side_lunge/2.png", 1000),
                new AssetDrawable("td_action_img/side_lunge/3.png", 1000),
                new AssetDrawable("td_action_img/side_lunge/4.png", 1000)
        ));
        sideLunges.setName("SIDE LUNGES");
        put(3, sideLunges);

        // Three frames at 1000 give a 3000 cycle; the right-hand counterpart is at key 8 and uses
        // its own folder.
        AssetDrawableList leftLungeKneeHops = new AssetDrawableList(Arrays.asList(
                new AssetDrawable("td_action_img/lunge_knee_hops_left/1.png", 1000),
                new AssetDrawable("td_action_img/lunge_knee_hops_left/2.png", 1000),
                new AssetDrawable("td_action_img/lunge_knee_hops_left/3.png", 1000)
        ));
        leftLungeKneeHops.setName("LEFT LUNGE KNEE HOPS");
        put(4, leftLungeKneeHops);

        AssetDrawableList singleRightLegCalfRaises = new AssetDrawableList(Arrays.asList(
                new AssetDrawable("td_action_img/single_leg_calf_raise_right/1.png", 1000),
                new AssetDrawable("td_action_img/single_leg_calf_raise_right/2.png", 1000)
        ));
        singleRightLegCalfRaises.setName("SINGLE RIGHT LEG CALF RAISES");
        put(5, singleRightLegCalfRaises);

        AssetDrawableList bottomLegLiftLeft = new AssetDrawableList(Arrays.asList(
                new AssetDrawable("td_action_img/Bottom leg lift left/1.png", 1000),
                new AssetDrawable("td_action_img/Bottom leg lift left/2.png", 1000)
        ));
        bottomLegLiftLeft.setName("BOTTOM LEG LIFT LEFT");
        put(6, bottomLegLiftLeft);

        AssetDrawableList bottomLegLiftRight = new AssetDrawableList(Arrays.asList(
                new AssetDrawable("td_action_img/Bottom leg lift right/1.png", 1000),
                new AssetDrawable("td_action_img/Bottom leg lift right/2.png", 1000)
        ));
        bottomLegLiftRight.setName("BOTTOM LEG LIFT RIGHT");
        put(7, bottomLegLiftRight);

        AssetDrawableList lungeKneeHopsRight = new AssetDrawableList(Arrays.asList(
                new AssetDrawable("td_action_img/lunge_knee_hops_right/1.png", 1000),
                new AssetDrawable("td_action_img/lunge_knee_hops_right/2.png", 1000),
                new AssetDrawable("td_action_img/lunge_knee_hops_right/3.png", 1000)
        ));
        // The name puts the side last, while exerciseNames has "RIGHT LUNGE KNEE HOPS" with the
        // side first, so the two strings differ in word order.
        lungeKneeHopsRight.setName("LUNGE KNEE HOPS RIGHT");
        put(8, lungeKneeHopsRight);

        // 330 per frame gives 4 × 330 = 1320 per cycle. It is the only duration in the class that
        // is not a multiple of 100.
        AssetDrawableList sideLegCirclesLeft = new AssetDrawableList(Arrays.asList(
                new AssetDrawable("td_action_img/side leg circles left/1.png", 330),
                new AssetDrawable("td_action_img/side leg circles left/2.png", 330),
                new AssetDrawable("td_action_img/side leg circles left/3.png", 330),
                new AssetDrawable("td_action_img/side leg circles left/4.png", 330)
        ));
        sideLegCirclesLeft.setName("SIDE LEG CIRCLES LEFT");
        put(9, sideLegCirclesLeft);

        AssetDrawableList sideLegCirclesRight = new AssetDrawableList(Arrays.asList(
                new AssetDrawable("td_action_img/side leg circles right/1.png", 330),
                new AssetDrawable("td_action_img/side leg circles right/2.png", 330),
                new AssetDrawable("td_action_img/side leg circles right/3.png", 330),
                new AssetDrawable("td_action_img/side leg circles right/4.png", 330)
        ));
        sideLegCirclesRight.setName("SIDE LEG CIRCLES RIGHT");
        put(10, sideLegCirclesRight);

        // Three frames at 1000 give a 3000 cycle, with the left version at key 11 and the right at
        // key 12.
        AssetDrawableList backwardLungeFrontKickLeft = new AssetDrawableList(Arrays.asList(
                new AssetDrawable("td_action_img/backward_lunge_with_front_kick_left/1.png", 1000),
                new AssetDrawable("td_action_img/backward_lunge_with_front_kick_left/2.png", 1000),
                new AssetDrawable("td_action_img/backward_lunge_with_front_kick_left/3.png", 1000)
        ));
        backwardLungeFrontKickLeft.setName("BACKWARD LUNGE WITH FRONT KICK LEFT");
        put(11, backwardLungeFrontKickLeft);

        AssetDrawableList backwardLungeFrontKickRight = new AssetDrawableList(Arrays.asList(
                new AssetDrawable("td_action_img/backward_lunge_with_front_kick_right/1.png", 1000),
                new AssetDrawable("td_action_img/backward_lunge_with_front_kick_right/2.png", 1000),
                new AssetDrawable("td_action_img/backward_lunge_with_front_kick_right/3.png", 1000)
        ));
        backwardLungeFrontKickRight.setName("BACKWARD LUNGE WITH FRONT KICK RIGHT");
        put(12, backwardLungeFrontKickRight);

    }};

    // Frame duration in milliseconds for each exercise image folder
    public static Map frameDurations = new HashMap<String, Integer>() {{
        // Each key is a folder path with no trailing slash and no file name, so a frame path maps
        // to its key by cutting at the last "/". For example, "td_action_img/burpee/3.png" becomes
        // "td_action_img/burpee", which gives 500. Every folder used in the four maps has a key
        // here. The field is a raw Map, so get returns Object and callers must cast to Integer. A
        // path with no entry gives null, and unboxing that null throws NullPointerException.
        // Unlike the four maps, this field is not final, so the reference itself can also be
        // replaced.
        put("td_action_img/jumping_jacks", 200);
        put("td_action_img/wall_sit", 1000);
        put("td_action_img/push_up", 1000);
        put("td_action_img/abdominal_crunch", 1000);
        put("td_action_img/step-up_onto_chair", 1000);
        put("td_action_img/squat", 1000);
        put("td_action_img/triceps_dip_on_chair", 1000);
        put("td_action_img/plank", 1000);
        put("td_action_img/high_knees", 200);
        put("td_action_img/lunge", 1000);
        // Holds 600, while frames 4 and 8 of this folder carry 800 in mainExercises key 10, so
        // this value matches six of its eight frames.
        put("td_action_img/push_up_&_rotate", 600);
        // Both spellings of the side plank folder are present, underscore here and space on the
        // next line, matching keys 11 and 12 of mainExercises.
        put("td_action_img/side_plank", 1000);
        put("td_action_img/side plank", 1000);
        put("td_action_img/jumping_squat", 1000);
        put("td_action_img/reverse_crunch", 1000);
        put("td_action_img/straight_arm_plank", 1000);
        put("td_action_img/russian_twist", 1000);
        put("td_action_img/bird_dog", 1000);
        put("td_action_img/burpee", 500);
        put("td_action_img/long_arm_crunch", 1000);
        put("td_action_img/one_leg_bridge", 1000);
        put("td_action_img/one_leg_push_up", 1000);
        put("td_action_img/cross_arm_crunch", 1000);
        put("td_action_img/mountain_climber", 400);
        put("td_action_img/bridge", 1000);
        put("td_action_img/bicycle_crunch", 600);
        put("td_action_img/froggy_glutes_lifts", 1000);
        put("td_action_img/forward lunge", 1000);
        put("td_action_img/butt_bridge", 1000);
        put("td_action_img/donkey_kick_left", 1000);
        put("td_action_img/split_squat_right", 1000);
        put("td_action_img/fire_hydrant_right", 1000);
        put("td_action_img/fire_hydrant_left", 1000);
        put("td_action_img/pile_squat", 1000);
        put("td_action_img/donkey_kick_right", 1000);
        put("td_action_img/sumo_squat_calf", 1000);
        put("td_action_img/split_squat_left", 1000);
        put("td_action_img/calf raises", 1000);
        put("td_action_img/curtsy_lunge", 1000);
        put("td_action_img/single_leg_calf_raise_left", 1000);
        put("td_action_img/side_lunge", 1000);
        put("td_action_img/lunge_knee_hops_left", 1000);
        put("td_action_img/single_leg_calf_raise_right", 1000);
        put("td_action_img/Bottom leg lift left", 1000);
        put("td_action_img/Bottom leg lift right", 1000);
        put("td_action_img/lunge_knee_hops_right", 1000);
        put("td_action_img/side leg circles left", 330);
        put("td_action_img/side leg circles right", 330);
        put("td_action_img/backward_lunge_with_front_kick_left", 1000);
        put("td_action_img/backward_lunge_with_front_kick_right", 1000);
    }};

    /**
     * An ordered list of display names, indexed by insertion order from "ABDOMINAL CRUNCHES" at 0;
     * its indices are not linked to the integer keys of the four maps. It includes names with no
     * entry in any map, such as "LEG RAISES", "SIT-UPS" and "COBRAS", so a name found here may
     * have no frames. As a raw ArrayList, get returns Object and needs a cast to String, and the
     * field is not final.
     */
    public static ArrayList exerciseNames = new ArrayList<String>() {{
        add("ABDOMINAL CRUNCHES");
        add("LEG RAISES");
        add("SIT-UPS");
        add("PLANK");
        add("REVERSE CRUNCHES");
        add("SIDE PLANK");
        add("LONG ARM CRUNCHES");
        add("RUSSIAN TWIST");
        add("BICYCLE CRUNCHES");
        add("COBRAS");
        add("BIRD DOG");
        add("BRIDGE");
        add("MOUNTAIN CLIMBER");
        add("CROSS ARM CRUNCHES");
        add("ONE LEG BRIDGE");
        add("JUMPING JACKS");
        add("STRAIGHT-ARM PLANK");
        add("WALL PUSH-UPS");
        add("TRICEPS DIPS");
        add("STEP-UP ONTO CHAIR");
        add("PUSH-UPS");
        add("SQUATS");
        add("SIDE LUNGES");
        // This entry and two others hold the escaped form "&amp;" rather than a bare ampersand.
        // Equality checks against text containing a plain "&" will not match.
        add("PUSH-UP &amp; ROTATION");
        // The escaped entry just above sits at index 23, and the list continues from here to index
        // 69, giving 70 names in all.
        add("ALTERNATING LUNGES");
        add("WIDE ARM PUSH-UPS");
        add("BURPEES");
        add("CURTSY LUNGES");
        add("INCLINE PUSH-UPS");
        // "SIDE PLANK", "SIDE PLANK RIGHT" and "SIDE PLANK LEFT" are three separate entries, while
        // mainExercises names its side planks "RIGHT SIDE PLANK" and "LEFT SIDE PLANK", with the
        // side first.
        add("SIDE PLANK RIGHT");
        add("DIAMOND PUSH-UPS");
        add("SPLIT SQUAT RIGHT");
        add("SPLIT SQUAT LEFT");
        add("HIGH STEPPING");
        add("KNEE PUSH-UPS");
        add("SIDE PLANK LEFT");
        add("WALL SIT");
        add("LEFT LUNGE KNEE HOPS");
        add("RIGHT LUNGE KNEE HOPS");
        add("DECLINE PUSH-UPS");
        add("JUMPING SQUATS");
        add("ONE LEG PUSH-UPS");
        add("STAGGERED PUSH-UPS");
        add("BACKWARD LUNGE WITH FRONT KICK RIGHT");
        add("BACKWARD LUNGE WITH FRONT KICK LEFT");
        add("SPIDERMAN PUSH-UPS");
        add("HINDU PUSH-UPS");
        add("DONKEY KICKS RIGHT");
        add("BUTT BRIDGE");
        add("DONKEY KICKS LEFT");
        add("FIRE HYDRANT RIGHT");
        add("FIRE HYDRANT LEFT");
        // Spelled "GLUTE" here but "GLUTES" in thirdExercises key 1, so the two names do not
        // compare equal even when case is ignored.
        add("FROGGY GLUTE LIFTS");
        add("REVERSE FLUTTER KICKS");
        add("STANDING GLUTE KICKBACKS");
        add("PLIE SQUATS");
        add("SUMO SQUAT CALF");
        add("GLUTE KICK BACK");
        add("SIDE-LYING LEG LIFT");
        add("SUMO SQUAT &amp; LEG RAISES");
        add("HIP BRIDGE &amp; LEG LIFT");
        add("ARM CIRCLES");
        add("PUNCHES");
        add("FLOOR TRICEP DIPS");
        add("ARM RAISES");
        add("CHEST PRESS PULSE");
        add("DIAGONAL PLANK");
        add("REVERSE PUSH-UPS");
        add("PLANK TAPS");
        // The last entry, at index 69; a get with 70 or more throws IndexOutOfBoundsException.
        add("BOX PUSH-UPS");
    }};


}
