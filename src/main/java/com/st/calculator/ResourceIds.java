/*
 * Gathers fixed tables of integer ids into public static final int arrays on the nested Styleable
 * class, and callers reach each one directly by field name, since nothing here reads them. Within
 * every array the ids strictly ascend with no repeats. One id may recur across several arrays at
 * different positions, so an id's index only has meaning for the array it was read from.
 */
package com.st.calculator;

// Attribute id arrays used for styled attribute lookups.
public final class ResourceIds {

    /**
     * Each array is built once, when Styleable is initialized, and every reader shares that one
     * instance. final fixes only the reference, not the elements, so a write to any element is
     * seen by all later readers of that field.
     */
    public static final class Styleable {
        /**
         * Has length zero, so a loop over it runs no times and reading any index throws
         * ArrayIndexOutOfBoundsException.
         */
        public static final int[] attrEmpty = new int[0];

        /**
         * Holds 29 ids. An element's position counts only within this array: 2130968748 sits at
         * index 13 here but at index 3 in attrGroup03, and inserting or removing an element shifts
         * every later index.
         */
        public static final int[] attrs = {
            2130968630,
            2130968631,
            2130968632,
            2130968683,
            2130968684,
            2130968685,
            2130968686,
            2130968687,
            2130968688,
            2130968696,
            2130968701,
            2130968702,
            2130968713,
            2130968748,
            2130968749,
            2130968754,
            2130968755,
            2130968756,
            2130968761,
            2130968767,
            2130968794,
            2130968804,
            2130968826,
            2130968831,
            2130968832,
            2130968882,
            2130968885,
            2130968931,
            2130968941
        };

        /**
         * Its one id, 16842931, is also the first element of attrGroup27 and attrGroup39.
         */
        public static final int[] attrGroup01 = {
            16842931
        };

        /**
         * Holds one id, 16843071, which no other array here contains.
         */
        public static final int[] attrGroup02 = {
            16843071
        };

        /**
         * Five of these six ids also appear in attrs. The sixth, 2130968665, falls between
         * 2130968631 and 2130968748, which keeps the order ascending.
         */
        public static final int[] attrGroup03 = {
            2130968630,
            2130968631,
            2130968665,
            2130968748,
            2130968885,
            2130968941
        };

        public static final int[] attrGroup05 = {
            2130968717,
            2130968762
        };

        /**
         * Three consecutive ids, so the id at index i is 2130968610 plus i.
         */
        public static final int[] attrGroup06 = {
            2130968610,
            2130968611,
            2130968612
        };

        /**
         * In this mixed array the smaller id 16842994 comes first and the larger ids follow,
         * matching the ascending order every array here keeps.
         */
        public static final int[] attrGroup07 = {
            16842994,
            2130968657,
            2130968785,
            2130968786,
            2130968801,
            2130968863,
            2130968865
        };

        /**
         * 2130968713 is at index 3 here, as in attrGroup32 and attrGroup45, but at index 0 in
         * attrGroup19 and index 1 in attrGroup55. Code reading it must use the index for the array
         * it passed.
         */
        public static final int[] attrGroup08 = {
            16842964,
            16843919,
            16844096,
            2130968713,
            2130968718
        };

        public static final int[] attrGroup09 = {
            2130968876,
            2130968877
        };

        public static final int[] attrGroup10 = {
            2130968781,
            2130968782
        };

        public static final int[] attrGroup11 = {
            16843033,
            2130968873,
            2130968929,
            2130968930
        };

        /**
         * Shares 16843074 with attrGroup57, where that id sits at index 2 rather than 0.
         */
        public static final int[] attrGroup13 = {
            16843074,
            2130968926,
            2130968927,
            2130968928
        };

        public static final int[] attrGroup14 = {
            16842804,
            16843117,
            16843118,
            16843119,
            16843120,
            16843666,
            16843667
        };

        /**
         * Ends with 2130968734 and 2130968909, the same two ids that end attrGroup60.
         */
        public static final int[] attrGroup15 = {
            16842804,
            2130968625,
            2130968626,
            2130968627,
            2130968628,
            2130968629,
            2130968734,
            2130968909
        };

        /**
         * The largest array here. Its ids run in ascending blocks of consecutive values, such as
         * 2130968576 through 2130968588. Inserting an id in order moves every id after it up one
         * index.
         */
        public static final int[] attrGroup16 = {
            16842839,
            16842926,
            2130968576,
            2130968577,
            2130968578,
            2130968579,
            2130968580,
            2130968581,
            2130968582,
            2130968583,
            2130968584,
            2130968585,
            2130968586,
            2130968587,
            2130968588,
            2130968590,
            2130968591,
            2130968592,
            2130968593,
            2130968594,
            2130968595,
            2130968596,
            2130968597,
            2130968598,
            2130968599,
            2130968600,
            2130968601,
            2130968602,
            2130968603,
            2130968604,
            2130968605,
            2130968606,
            2130968609,
            2130968615,
            2130968616,
            2130968617,
            2130968618,
            2130968624,
            2130968647,
            2130968651,
            2130968652,
            2130968653,
            2130968654,
            2130968655,
            2130968658,
            2130968659,
            2130968662,
            2130968663,
            2130968671,
            2130968672,
            2130968673,
            2130968674,
            2130968675,
            2130968676,
            2130968677,
            2130968678,
            2130968679,
            2130968680,
            2130968690,
            2130968699,
            2130968700,
            2130968703,
            2130968705,
            2130968708,
            2130968709,
            2130968710,
            2130968711,
            2130968712,
            2130968754,
            2130968760,
            2130968783,
            2130968784,
            2130968787,
            2130968788,
            2130968789,
            2130968790,
            2130968791,
            2130968792,
            2130968793,
            2130968815,
            2130968816,
            2130968817,
            2130968825,
            2130968827,
            2130968835,
            2130968837,
            2130968838,
            2130968839,
            2130968852,
            2130968853,
            2130968854,
            2130968855,
            2130968870,
            2130968871,
            2130968890,
            2130968910,
            2130968911,
            2130968912,
            2130968913,
            2130968914,
            2130968915,
            2130968916,
            2130968917,
            2130968918,
            2130968920,
            2130968943,
            2130968944,
            2130968945,
            2130968946,
            2130968959,
            2130968960,
            2130968961,
            2130968962,
            2130968963,
            2130968964,
            2130968965,
            2130968966,
            2130968967,
            2130968968
        };

        /**
         * Its one id, 2130968840, also appears in attrGroup54 at index 5.
         */
        public static final int[] attrGroup17 = {
            2130968840
        };

        public static final int[] attrGroup18 = {
            2130968800,
            2130968828,
            2130968866
        };

        /**
         * Every id here is also in attrGroup45, but the indexes differ: 2130968765 is at index 1
         * here and at index 5 there.
         */
        public static final int[] attrGroup19 = {
            2130968713,
            2130968765,
            2130968766,
            2130968769,
            2130968799
        };

        public static final int[] attrGroup20 = {
            2130968638,
            2130968640,
            2130968641
        };

        public static final int[] attrGroup21 = {
            2130968619
        };

        /**
         * Indexes 3 through 9 hold seven consecutive ids, 2130968719 through 2130968725.
         */
        public static final int[] attrGroup22 = {
            2130968668,
            2130968669,
            2130968689,
            2130968719,
            2130968720,
            2130968721,
            2130968722,
            2130968723,
            2130968724,
            2130968725,
            2130968844,
            2130968845,
            2130968879,
            2130968931,
            2130968932,
            2130968942
        };

        public static final int[] attrGroup23 = {
            2130968776,
            2130968777
        };

        public static final int[] attrGroup24 = {
            16843173,
            16843551,
            2130968620
        };

        public static final int[] attrGroup25 = {
            16843015,
            2130968660,
            2130968661
        };

        public static final int[] attrGroup26 = {
            2130968770,
            2130968878
        };

        /**
         * Begins with 16842931, the id held alone in attrGroup01, followed by six larger ids.
         */
        public static final int[] attrGroup27 = {
            16842931,
            2130968773,
            2130968774,
            2130968775,
            2130968778,
            2130968779,
            2130968780
        };

        /**
         * Eleven ids, with the consecutive ids 2130968846 through 2130968849 at indexes 5 to 8.
         */
        public static final int[] attrGroup28 = {
            2130968613,
            2130968614,
            2130968636,
            2130968650,
            2130968823,
            2130968846,
            2130968847,
            2130968848,
            2130968849,
            2130968948,
            2130968954
        };

        public static final int[] attrGroup30 = {
            2130968648,
            2130968649,
            2130968919
        };

        public static final int[] attrGroup31 = {
            2130968622,
            2130968623,
            2130968635,
            2130968670,
            2130968706,
            2130968745,
            2130968869,
            2130968922
        };

        /**
         * Its first two ids, 2130968633 and 2130968634, are also the last two of attrGroup64.
         */
        public static final int[] attrGroup32 = {
            2130968633,
            2130968634,
            2130968643,
            2130968713,
            2130968726,
            2130968830,
            2130968843,
            2130968955
        };

        public static final int[] attrGroup33 = {
            2130968637
        };

        /**
         * Six consecutive ids, so each equals 2130968735 plus its index; index 3, for example,
         * holds 2130968738.
         */
        public static final int[] attrGroup34 = {
            2130968735,
            2130968736,
            2130968737,
            2130968738,
            2130968739,
            2130968740
        };

        /**
         * 2130968733 comes first, then 2130968741 and 2130968742, which directly follow the last
         * id of attrGroup34.
         */
        public static final int[] attrGroup35 = {
            2130968733,
            2130968741,
            2130968742
        };

        public static final int[] attrGroup36 = {
            16843017,
            16843264,
            2130968743
        };

        public static final int[] attrGroup37 = {
            2130968642,
            2130968744,
            2130968836,
            2130968868,
            2130968952
        };

        public static final int[] attrGroup38 = {
            16842927,
            16842948,
            16843046,
            16843047,
            16843048,
            2130968702,
            2130968704,
            2130968798,
            2130968861
        };

        /**
         * Starts with 16842931, shared with attrGroup01 and attrGroup27, followed by three more
         * ids below 17 million.
         */
        public static final int[] attrGroup39 = {
            16842931,
            16842996,
            16842997,
            16843137
        };

        public static final int[] attrGroup40 = {
            16843436,
            16843437
        };

        public static final int[] attrGroup41 = {
            2130968807,
            2130968810,
            2130968811,
            2130968813,
            2130968856,
            2130968857,
            2130968858,
            2130968859,
            2130968908
        };

        /**
         * Every id here except 16843232 also appears in attrGroup43.
         */
        public static final int[] attrGroup42 = {
            16842766,
            16842960,
            16843156,
            16843230,
            16843231,
            16843232
        };

        /**
         * Holds 23 ids. The smaller range fills indexes 0 to 12, and the larger range starts at
         * index 13 with 2130968589.
         */
        public static final int[] attrGroup43 = {
            16842754,
            16842766,
            16842960,
            16843014,
            16843156,
            16843230,
            16843231,
            16843233,
            16843234,
            16843235,
            16843236,
            16843237,
            16843375,
            2130968589,
            2130968607,
            2130968608,
            2130968621,
            2130968682,
            2130968757,
            2130968758,
            2130968805,
            2130968860,
            2130968947
        };

        public static final int[] attrGroup44 = {
            16842926,
            16843052,
            16843053,
            16843054,
            16843055,
            16843056,
            16843057,
            2130968829,
            2130968880
        };

        /**
         * Contains all five ids of attrGroup19 plus five more, and holds 2130968713 at index 3, as
         * attrGroup08 does.
         */
        public static final int[] attrGroup45 = {
            16842964,
            16842973,
            16843039,
            2130968713,
            2130968747,
            2130968765,
            2130968766,
            2130968768,
            2130968769,
            2130968799
        };

        /**
         * All four ids recur in attrGroup54, at indexes 0, 2, 6 and 7 there.
         */
        public static final int[] attrGroup46 = {
            2130968691,
            2130968732,
            2130968842,
            2130968864
        };

        public static final int[] attrGroup47 = {
            16843126,
            16843465,
            2130968806
        };

        public static final int[] attrGroup48 = {
            2130968875
        };

        public static final int[] attrGroup49 = {
            2130968808,
            2130968814
        };

        public static final int[] attrGroup50 = {
            16842948,
            16842993,
            2130968727,
            2130968728,
            2130968729,
            2130968730,
            2130968731,
            2130968772,
            2130968841,
            2130968867,
            2130968874
        };

        public static final int[] attrGroup51 = {
            2130968763
        };

        public static final int[] attrGroup52 = {
            2130968639
        };

        /**
         * Seventeen ids. 16843039, at index 1, also starts attrGroup55 and sits at index 2 in
         * attrGroup45.
         */
        public static final int[] attrGroup53 = {
            16842970,
            16843039,
            16843296,
            16843364,
            2130968664,
            2130968681,
            2130968697,
            2130968746,
            2130968759,
            2130968771,
            2130968833,
            2130968834,
            2130968850,
            2130968851,
            2130968881,
            2130968886,
            2130968958
        };

        /**
         * Contains every id of attrGroup46 and the single id of attrGroup17, interleaved in
         * ascending order with six others.
         */
        public static final int[] attrGroup54 = {
            2130968691,
            2130968698,
            2130968732,
            2130968750,
            2130968824,
            2130968840,
            2130968842,
            2130968864,
            2130968887,
            2130968956,
            2130968957
        };

        public static final int[] attrGroup55 = {
            16843039,
            2130968713,
            2130968796
        };

        /**
         * Ends with 2130968826, which attrs holds at index 22 and attrGroup62 at index 16.
         */
        public static final int[] attrGroup56 = {
            16842930,
            16843126,
            16843131,
            16843362,
            2130968826
        };

        /**
         * Fourteen ids. The three at indexes 11 to 13, 2130968949 to 2130968951, are consecutive.
         */
        public static final int[] attrGroup57 = {
            16843044,
            16843045,
            16843074,
            2130968862,
            2130968872,
            2130968888,
            2130968889,
            2130968891,
            2130968923,
            2130968924,
            2130968925,
            2130968949,
            2130968950,
            2130968951
        };

        public static final int[] attrGroup58 = {
            16842754,
            16842994,
            16843087
        };

        /**
         * Sixteen consecutive ids, so the id at index i is 2130968892 plus i, and the last one, at
         * index 15, is 2130968907.
         */
        public static final int[] attrGroup59 = {
            2130968892,
            2130968893,
            2130968894,
            2130968895,
            2130968896,
            2130968897,
            2130968898,
            2130968899,
            2130968900,
            2130968901,
            2130968902,
            2130968903,
            2130968904,
            2130968905,
            2130968906,
            2130968907
        };

        /**
         * Thirteen ids: eleven in the smaller range, then two from the larger range.
         */
        public static final int[] attrGroup60 = {
            16842901,
            16842902,
            16842903,
            16842904,
            16842906,
            16842907,
            16843105,
            16843106,
            16843107,
            16843108,
            16843692,
            2130968734,
            2130968909
        };

        /**
         * 16842906 at index 0 is the same id that sits at index 4 in attrGroup60.
         */
        public static final int[] attrGroup61 = {
            16842906,
            16843088,
            2130968692,
            2130968693,
            2130968694,
            2130968695,
            2130968715,
            2130968716,
            2130968751,
            2130968752,
            2130968753,
            2130968818,
            2130968819,
            2130968820,
            2130968821,
            2130968822
        };

        /**
         * Holds 29 ids, as attrs does, and only attrGroup16 is larger. Indexes 5 to 10 hold
         * 2130968683 through 2130968688, which attrs holds at indexes 3 to 8.
         */
        public static final int[] attrGroup62 = {
            16842927,
            16843072,
            2130968656,
            2130968666,
            2130968667,
            2130968683,
            2130968684,
            2130968685,
            2130968686,
            2130968687,
            2130968688,
            2130968794,
            2130968795,
            2130968797,
            2130968802,
            2130968803,
            2130968826,
            2130968882,
            2130968883,
            2130968884,
            2130968931,
            2130968933,
            2130968934,
            2130968935,
            2130968936,
            2130968937,
            2130968938,
            2130968939,
            2130968940
        };

        public static final int[] attrGroup63 = {
            16842752,
            16842970,
            2130968809,
            2130968812,
            2130968921
        };

        /**
         * Its last two ids match the first two of attrGroup32. Its first, 16842964, also starts
         * attrGroup08 and attrGroup45.
         */
        public static final int[] attrGroup64 = {
            16842964,
            2130968633,
            2130968634
        };

        /**
         * Three ids below 17 million, of which 16842994 and 16842995 are consecutive.
         */
        public static final int[] attrGroup65 = {
            16842960,
            16842994,
            16842995
        };

        /**
         * Holds the same three ids in the same order as attrGroup67. They are separate arrays, so
         * a write to an element of one leaves the other unchanged.
         */
        public static final int[] attrGroup66 = {
            2130968644,
            2130968645,
            2130968646
        };

        public static final int[] attrGroup67 = {
            2130968644,
            2130968645,
            2130968646
        };
    }
}
