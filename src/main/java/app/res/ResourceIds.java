/*
 * Declares fixed integer values only: scalar int constants whose values run from 0 to 62 and
 * repeat across names, followed by int arrays whose elements all fall in one of two bands,
 * 16842752 to 16844359 or 2130968584 to 2130969679. There are no methods, so there is no call
 * order to follow, and callers simply read fields. The scalars are compile-time constants, copied
 * into each reading class when that class is compiled. Each array is a single object, created when
 * the class is initialised and shared by every reader. In each array that holds both bands, the
 * lower-band values come first.
 */
package app.res;

/**
 * Declared final, so no subclass can extend it. With no explicit constructor, Java supplies a
 * public no-argument one, but every member is static, so an instance adds nothing and callers use
 * the class name.
 */
public final class ResourceIds {
    /**
     * Like every ID_ field, this is a compile-time constant. javac writes the value 3 directly
     * into each class that reads ID_A0, so changing it here reaches those classes only when they
     * are recompiled too.
     */
    public static final int ID_A0 = 3;
    /**
     * Values are not unique across names: 1 is also held by ID_E, ID_C4, ID_H2, ID_I3 and others.
     * Two equal constants used as case labels of one switch are a compile error, and a value
     * cannot be mapped back to a single name.
     */
    public static final int ID_A1 = 1;
    /**
     * ID_A3 through ID_E3 climb 5, 6, 7, 8, 9. Later capital names ending in 3 start again from 0
     * or 1, for example ID_H3 = 0, ID_I3 = 1, ID_K3 = 0.
     */
    public static final int ID_A3 = 5;
    /**
     * Capital names ending in 5 run from ID_A5 = 20 to ID_F5 = 25, one step per letter. ID_H5 then
     * starts again at 0 and climbs to ID_R5 = 10.
     */
    public static final int ID_A5 = 20;
    /**
     * ID_A6 to ID_X6 rise by one per letter, from 29 to 52 (24 letters, 29 + 23 = 52). The series
     * then jumps to ID_Y6 = 55, so no constant ending in 6 holds 53 or 54.
     */
    public static final int ID_A6 = 29;
    /**
     * Capital names ending in 0 cover all 26 letters with no gap: ID_A0 = 3, ID_B0 = 4, and so on
     * up to ID_Z0 = 3 + 25 = 28.
     */
    public static final int ID_B0 = 4;
    public static final int ID_B1 = 2;
    public static final int ID_B3 = 6;
    /**
     * ID_B4 through ID_K4 count 0 to 9. The capital 4 series restarts at ID_P4 = 0 and climbs to
     * ID_W4 = 7, so ID_B4 and ID_P4 both equal 0.
     */
    public static final int ID_B4 = 0;
    public static final int ID_B5 = 21;
    public static final int ID_B6 = 30;
    public static final int ID_C0 = 5;
    public static final int ID_C3 = 7;
    public static final int ID_C4 = 1;
    public static final int ID_C5 = 22;
    public static final int ID_C6 = 31;
    /**
     * Names with a bare capital after ID_ come in restarting runs: ID_D to ID_J are 0 to 6, ID_L
     * to ID_S are 1 to 8, and ID_V to ID_Z are 0 to 4.
     */
    public static final int ID_D = 0;
    public static final int ID_D0 = 6;
    public static final int ID_D3 = 8;
    public static final int ID_D4 = 2;
    public static final int ID_D5 = 23;
    public static final int ID_D6 = 32;
    public static final int ID_E = 1;
    public static final int ID_E0 = 7;
    public static final int ID_E3 = 9;
    public static final int ID_E4 = 3;
    public static final int ID_E5 = 24;
    public static final int ID_E6 = 33;
    public static final int ID_F = 2;
    public static final int ID_F0 = 8;
    public static final int ID_F4 = 4;
    public static final int ID_F5 = 25;
    public static final int ID_F6 = 34;
    public static final int ID_G = 3;
    public static final int ID_G0 = 9;
    /**
     * Capitals ending in 2 form short runs: ID_G2 = 0 and ID_H2 = 1, then ID_M2 = 0, then ID_O2 =
     * 0 through ID_Z2 = 11 with one step per letter.
     */
    public static final int ID_G2 = 0;
    public static final int ID_G4 = 5;
    public static final int ID_G6 = 35;
    public static final int ID_H = 4;
    public static final int ID_H0 = 10;
    public static final int ID_H2 = 1;
    public static final int ID_H3 = 0;
    public static final int ID_H4 = 6;
    public static final int ID_H5 = 0;
    public static final int ID_H6 = 36;
    public static final int ID_I = 5;
    public static final int ID_I0 = 11;
    public static final int ID_I3 = 1;
    public static final int ID_I4 = 7;
    public static final int ID_I5 = 1;
    public static final int ID_I6 = 37;
    public static final int ID_J = 6;
    public static final int ID_J0 = 12;
    public static final int ID_J4 = 8;
    public static final int ID_J5 = 2;
    public static final int ID_J6 = 38;
    public static final int ID_K0 = 13;
    public static final int ID_K3 = 0;
    public static final int ID_K4 = 9;
    public static final int ID_K5 = 3;
    public static final int ID_K6 = 39;
    /**
     * This run starts at 1, whereas the ID_D and ID_V runs start at 0. ID_L to ID_S give 1 to 8,
     * so ID_L equals ID_E and ID_M equals ID_F.
     */
    public static final int ID_L = 1;
    public static final int ID_L0 = 14;
    public static final int ID_L3 = 1;
    public static final int ID_L5 = 4;
    public static final int ID_L6 = 40;
    public static final int ID_M = 2;
    public static final int ID_M0 = 15;
    public static final int ID_M2 = 0;
    public static final int ID_M5 = 5;
    public static final int ID_M6 = 41;
    public static final int ID_N = 3;
    public static final int ID_N0 = 16;
    public static final int ID_N3 = 0;
    public static final int ID_N5 = 6;
    public static final int ID_N6 = 42;
    public static final int ID_O = 4;
    public static final int ID_O0 = 17;
    public static final int ID_O2 = 0;
    public static final int ID_O3 = 1;
    public static final int ID_O5 = 7;
    public static final int ID_O6 = 43;
    public static final int ID_P = 5;
    public static final int ID_P0 = 18;
    public static final int ID_P2 = 1;
    public static final int ID_P4 = 0;
    public static final int ID_P5 = 8;
    public static final int ID_P6 = 44;
    public static final int ID_Q = 6;
    public static final int ID_Q0 = 19;
    /**
     * The capital 1 series starts here with ID_Q1 = 0 and ID_R1 = 1. It has no ID_S1 scalar, then
     * resumes at ID_T1 = 0 and climbs to ID_Z1 = 6.
     */
    public static final int ID_Q1 = 0;
    public static final int ID_Q2 = 2;
    public static final int ID_Q3 = 0;
    public static final int ID_Q4 = 1;
    public static final int ID_Q5 = 9;
    public static final int ID_Q6 = 45;
    public static final int ID_R = 7;
    public static final int ID_R0 = 20;
    public static final int ID_R1 = 1;
    public static final int ID_R2 = 3;
    public static final int ID_R3 = 1;
    public static final int ID_R4 = 2;
    public static final int ID_R5 = 10;
    public static final int ID_R6 = 46;
    public static final int ID_S = 8;
    public static final int ID_S0 = 21;
    public static final int ID_S2 = 4;
    public static final int ID_S3 = 2;
    public static final int ID_S4 = 3;
    /**
     * ID_R5 = 10, ID_S5 = 12 and ID_T5 = 14 step by two, so no capital name ending in 5 holds 11
     * or 13. The lowercase ID_r5 = 11 and ID_t5 = 13 do hold them.
     */
    public static final int ID_S5 = 12;
    public static final int ID_S6 = 47;
    public static final int ID_T0 = 22;
    public static final int ID_T1 = 0;
    public static final int ID_T2 = 5;
    public static final int ID_T4 = 4;
    public static final int ID_T5 = 14;
    public static final int ID_T6 = 48;
    public static final int ID_U0 = 23;
    public static final int ID_U1 = 1;
    public static final int ID_U2 = 6;
    public static final int ID_U3 = 0;
    public static final int ID_U4 = 5;
    public static final int ID_U6 = 49;
    /**
     * ID_V = 0 restarts the bare-capital values, and ID_V through ID_Z hold 0 to 4.
     */
    public static final int ID_V = 0;
    public static final int ID_V0 = 24;
    public static final int ID_V1 = 2;
    public static final int ID_V2 = 7;
    public static final int ID_V3 = 1;
    public static final int ID_V4 = 6;
    /**
     * ID_V5 and ID_X5 both hold 0, so the capital 5 series restarts twice after ID_T5. ID_Y5 = 1
     * and ID_Z5 = 2 continue from ID_X5.
     */
    public static final int ID_V5 = 0;
    public static final int ID_V6 = 50;
    public static final int ID_W = 1;
    public static final int ID_W0 = 25;
    public static final int ID_W1 = 3;
    public static final int ID_W2 = 8;
    public static final int ID_W3 = 2;
    public static final int ID_W4 = 7;
    public static final int ID_W6 = 51;
    public static final int ID_X = 2;
    public static final int ID_X0 = 26;
    public static final int ID_X1 = 4;
    public static final int ID_X2 = 9;
    public static final int ID_X5 = 0;
    public static final int ID_X6 = 52;
    public static final int ID_Y = 3;
    public static final int ID_Y0 = 27;
    public static final int ID_Y1 = 5;
    public static final int ID_Y2 = 10;
    public static final int ID_Y3 = 0;
    public static final int ID_Y5 = 1;
    /**
     * ID_Y6 = 55 and ID_Z6 = 56 resume the 6 series after the gap at 53 and 54. The lowercase
     * names ending in 7 carry the count on from there.
     */
    public static final int ID_Y6 = 55;
    public static final int ID_Z = 4;
    public static final int ID_Z0 = 28;
    public static final int ID_Z1 = 6;
    public static final int ID_Z2 = 11;
    public static final int ID_Z3 = 1;
    public static final int ID_Z5 = 2;
    public static final int ID_Z6 = 56;
    /**
     * Lowercase names ending in 0 run from ID_a0 = 5 to ID_g0 = 11, restart at ID_i0 = 0 up to
     * ID_t0 = 11, and restart again at ID_x0 = 0. So ID_a0 and ID_n0 both equal 5, and ID_g0 and
     * ID_t0 both equal 11.
     */
    public static final int ID_a0 = 5;
    /**
     * ID_a1 to ID_i1 take 29 to 37, one per letter, then ID_j1 jumps to 39. No name ending in 1
     * holds 38, and ID_l1 = 41 ends the run.
     */
    public static final int ID_a1 = 29;
    /**
     * ID_a2 = 7 does not continue from ID_Z2 = 11. The lowercase 2 series runs 7 to 12 for ID_a2
     * to ID_f2, then gives ID_g2 = 15 and ID_h2 = 16.
     */
    public static final int ID_a2 = 7;
    /**
     * ID_a3 to ID_e3 hold 12 to 16. ID_f3 = 19 and ID_g3 = 20 skip 17 and 18.
     */
    public static final int ID_a3 = 12;
    /**
     * Lowercase names ending in 6 mirror the capitals ending in 0: ID_a6 = 3 = ID_A0, and each
     * later letter adds one, for example ID_m6 = 15 = ID_M0, up to ID_z6 = 28 = ID_Z0.
     */
    public static final int ID_a6 = 3;
    /**
     * ID_a7 to ID_f7 continue the 6 series after ID_Z6 = 56, giving 57 to 62. ID_f7 = 62 is the
     * largest scalar value in the class.
     */
    public static final int ID_a7 = 57;
    public static final int ID_b0 = 6;
    public static final int ID_b1 = 30;
    public static final int ID_b2 = 8;
    public static final int ID_b3 = 13;
    public static final int ID_b4 = 0;
    public static final int ID_b6 = 4;
    public static final int ID_b7 = 58;
    public static final int ID_c0 = 7;
    public static final int ID_c1 = 31;
    public static final int ID_c2 = 9;
    public static final int ID_c3 = 14;
    public static final int ID_c6 = 5;
    public static final int ID_c7 = 59;
    public static final int ID_d0 = 8;
    public static final int ID_d1 = 32;
    public static final int ID_d2 = 10;
    public static final int ID_d3 = 15;
    public static final int ID_d6 = 6;
    public static final int ID_d7 = 60;
    public static final int ID_e0 = 9;
    public static final int ID_e1 = 33;
    public static final int ID_e2 = 11;
    public static final int ID_e3 = 16;
    public static final int ID_e6 = 7;
    public static final int ID_e7 = 61;
    public static final int ID_f0 = 10;
    public static final int ID_f1 = 34;
    public static final int ID_f2 = 12;
    public static final int ID_f3 = 19;
    public static final int ID_f6 = 8;
    public static final int ID_f7 = 62;
    public static final int ID_g0 = 11;
    public static final int ID_g1 = 35;
    public static final int ID_g2 = 15;
    public static final int ID_g3 = 20;
    /**
     * ID_g5 to ID_z5 form one unbroken run, from 0 for g up to 19 for z, which is 20 letters.
     */
    public static final int ID_g5 = 0;
    public static final int ID_g6 = 9;
    public static final int ID_h1 = 36;
    public static final int ID_h2 = 16;
    public static final int ID_h5 = 1;
    public static final int ID_h6 = 10;
    /**
     * ID_h7, ID_i7 and ID_j7 hold 0, 1 and 2, a run separate from the 57 to 62 held by ID_a7 to
     * ID_f7.
     */
    public static final int ID_h7 = 0;
    public static final int ID_i0 = 0;
    public static final int ID_i1 = 37;
    /**
     * After ID_g3, the lowercase 3 series restarts several times: ID_i3 to ID_k3 are 0 to 2, ID_m3
     * = 1, ID_n3 to ID_p3 are 2 to 4, ID_q3 = 6, and ID_r3 to ID_t3 are 7 to 9.
     */
    public static final int ID_i3 = 0;
    public static final int ID_i5 = 2;
    public static final int ID_i6 = 11;
    public static final int ID_i7 = 1;
    public static final int ID_j0 = 1;
    public static final int ID_j1 = 39;
    public static final int ID_j2 = 0;
    public static final int ID_j3 = 1;
    public static final int ID_j5 = 3;
    public static final int ID_j6 = 12;
    public static final int ID_j7 = 2;
    public static final int ID_k0 = 2;
    public static final int ID_k1 = 40;
    public static final int ID_k3 = 2;
    public static final int ID_k5 = 4;
    public static final int ID_k6 = 13;
    /**
     * ID_l to ID_s hold 0 to 7, and ID_v and ID_w restart at 0 and 1.
     */
    public static final int ID_l = 0;
    public static final int ID_l0 = 3;
    public static final int ID_l1 = 41;
    public static final int ID_l2 = 0;
    public static final int ID_l5 = 5;
    public static final int ID_l6 = 14;
    public static final int ID_m = 1;
    public static final int ID_m0 = 4;
    public static final int ID_m2 = 1;
    public static final int ID_m3 = 1;
    public static final int ID_m5 = 6;
    public static final int ID_m6 = 15;
    public static final int ID_n = 2;
    public static final int ID_n0 = 5;
    /**
     * ID_n1 to ID_t1 take 0 to 6, followed by ID_w1 = 0, ID_x1 = 1 and ID_z1 = 0, so 0 appears
     * under three lowercase names ending in 1.
     */
    public static final int ID_n1 = 0;
    public static final int ID_n3 = 2;
    public static final int ID_n5 = 7;
    public static final int ID_n6 = 16;
    public static final int ID_o = 3;
    public static final int ID_o0 = 6;
    public static final int ID_o1 = 1;
    public static final int ID_o3 = 3;
    public static final int ID_o5 = 8;
    public static final int ID_o6 = 17;
    public static final int ID_p = 4;
    public static final int ID_p0 = 7;
    public static final int ID_p1 = 2;
    public static final int ID_p3 = 4;
    public static final int ID_p5 = 9;
    public static final int ID_p6 = 18;
    public static final int ID_q = 5;
    public static final int ID_q0 = 8;
    public static final int ID_q1 = 3;
    public static final int ID_q2 = 0;
    public static final int ID_q3 = 6;
    public static final int ID_q5 = 10;
    public static final int ID_q6 = 19;
    public static final int ID_r = 6;
    public static final int ID_r0 = 9;
    public static final int ID_r1 = 4;
    public static final int ID_r2 = 1;
    public static final int ID_r3 = 7;
    public static final int ID_r5 = 11;
    public static final int ID_r6 = 20;
    public static final int ID_s = 7;
    public static final int ID_s0 = 10;
    public static final int ID_s1 = 5;
    public static final int ID_s2 = 2;
    public static final int ID_s3 = 8;
    public static final int ID_s4 = 0;
    public static final int ID_s5 = 12;
    public static final int ID_s6 = 21;
    public static final int ID_t0 = 11;
    public static final int ID_t1 = 6;
    public static final int ID_t3 = 9;
    public static final int ID_t5 = 13;
    public static final int ID_t6 = 22;
    public static final int ID_u5 = 14;
    public static final int ID_u6 = 23;
    public static final int ID_v = 0;
    /**
     * ID_v3 to ID_z3 count 0 to 4, the last of the lowercase 3 runs.
     */
    public static final int ID_v3 = 0;
    public static final int ID_v5 = 15;
    public static final int ID_v6 = 24;
    public static final int ID_w = 1;
    public static final int ID_w1 = 0;
    public static final int ID_w3 = 1;
    public static final int ID_w5 = 16;
    public static final int ID_w6 = 25;
    public static final int ID_x0 = 0;
    public static final int ID_x1 = 1;
    public static final int ID_x3 = 2;
    public static final int ID_x5 = 17;
    public static final int ID_x6 = 26;
    public static final int ID_y0 = 1;
    public static final int ID_y3 = 3;
    /**
     * The lowercase names ending in 4 are ID_b4, ID_s4 and ID_y4, and all three hold 0.
     */
    public static final int ID_y4 = 0;
    public static final int ID_y5 = 18;
    public static final int ID_y6 = 27;
    public static final int ID_z0 = 2;
    public static final int ID_z1 = 0;
    public static final int ID_z3 = 4;
    public static final int ID_z5 = 19;
    /**
     * Last scalar constant. The arrays below are not compile-time constants, so each read of one
     * goes through the field at run time instead of being copied into the caller.
     */
    public static final int ID_z6 = 28;
    /**
     * First array: 29 elements in strictly ascending order, all upper-band, from 2130968647 to
     * 2130969615. Six consecutive values, 2130968849 to 2130968854, also appear together in
     * IDS_k7.
     */
    public static final int[] IDS_a = {
            2130968647,
            2130968654,
            2130968655,
            2130968849,
            2130968850,
            2130968851,
            2130968852,
            2130968853,
            2130968854,
            2130968892,
            2130968914,
            2130968915,
            2130968940,
            2130969028,
            2130969035,
            2130969043,
            2130969044,
            2130969047,
            2130969067,
            2130969085,
            2130969226,
            2130969322,
            2130969380,
            2130969387,
            2130969388,
            2130969496,
            2130969499,
            2130969605,
            2130969615
    };
    /**
     * A one-element array. Its value 16842931 is also the first element of IDS_L1 and IDS_E2, but
     * each of those is a separate array object.
     */
    public static final int[] IDS_b = {
            16842931
    };
    /**
     * Holds only 16843071, which also opens IDS_v0 and appears in IDS_G1, IDS_H1, IDS_J1 and
     * IDS_l7.
     */
    public static final int[] IDS_c = {
            16843071
    };
    /**
     * Empty, with length 0: a loop over it runs no iterations, and reading IDS_d[0] throws
     * ArrayIndexOutOfBoundsException. Every access reads this one shared zero-length object.
     */
    public static final int[] IDS_d = {
    };
    /**
     * Six values, all but 2130968797 also found in IDS_a. Its first two, 2130968647 and
     * 2130968654, match the first two of IDS_a.
     */
    public static final int[] IDS_e = {
            2130968647,
            2130968654,
            2130968797,
            2130969028,
            2130969499,
            2130969615
    };
    public static final int[] IDS_f = {
            2130968961,
            2130969073
    };
    /**
     * One lower-band value, 16842994, precedes seven upper-band ones, and 16842994 is also in
     * IDS_e5 and IDS_s7. Its 2130969215 and 2130969216 sit just above the run 2130969211 to
     * 2130969214 held by IDS_B.
     */
    public static final int[] IDS_g = {
            16842994,
            2130968720,
            2130968721,
            2130969215,
            2130969216,
            2130969317,
            2130969454,
            2130969456
    };
    /**
     * Its six values equal those of IDS_Z4 in the same order, yet the two fields are distinct
     * objects: IDS_h == IDS_Z4 is false, while java.util.Arrays.equals(IDS_h, IDS_Z4) is true.
     */
    public static final int[] IDS_h = {
            16843036,
            16843156,
            16843157,
            16843158,
            16843532,
            16843533
    };
    /**
     * The second element, 16843161, is also the first element of IDS_j and the only element of
     * IDS_a5.
     */
    public static final int[] IDS_i = {
            16842960,
            16843161
    };
    /**
     * Four lower-band values: 16843161, then three consecutive ones, 16843849, 16843850 and
     * 16843851.
     */
    public static final int[] IDS_j = {
            16843161,
            16843849,
            16843850,
            16843851
    };
    /**
     * Three lower-band values, 16842964, 16843919 and 16844096, then five upper-band ones.
     * 2130968940 also appears in IDS_a, IDS_T, IDS_U, IDS_O1, IDS_S1, IDS_N2, IDS_l4 and IDS_O4.
     */
    public static final int[] IDS_k = {
            16842964,
            16843919,
            16844096,
            2130968940,
            2130968962,
            2130969205,
            2130969206,
            2130969490
    };
    /**
     * Four values from 2130969484 to 2130969488, leaving out 2130969486, which IDS_F3 holds.
     * 2130969483, just below the first value, is the sole element of IDS_p4.
     */
    public static final int[] IDS_t = {
            2130969484,
            2130969485,
            2130969487,
            2130969488
    };
    public static final int[] IDS_u = {
            2130969201,
            2130969202
    };
    /**
     * 16843033 first, then 2130969474, then the adjacent pair 2130969603 and 2130969604.
     */
    public static final int[] IDS_x = {
            16843033,
            2130969474,
            2130969603,
            2130969604
    };
    /**
     * 16843074, then three consecutive upper-band values, 2130969599 to 2130969601. 16843074
     * recurs in IDS_c5.
     */
    public static final int[] IDS_y = {
            16843074,
            2130969599,
            2130969600,
            2130969601
    };
    /**
     * All seven values are lower-band: 16842804, the run 16843117 to 16843120, then 16843666 and
     * 16843667. 16842804 also opens IDS_A, IDS_w0, IDS_T3, IDS_g7 and IDS_l7.
     */
    public static final int[] IDS_z = {
            16842804,
            16843117,
            16843118,
            16843119,
            16843120,
            16843666,
            16843667
    };
    /**
     * 21 values. After 16842804 come 2130968641 to 2130968645 in a row. The stretch 2130968923 to
     * 2130968931 skips 2130968927, which IDS_N1 holds. The last four values are also the last four
     * of IDS_G5.
     */
    public static final int[] IDS_A = {
            16842804,
            2130968641,
            2130968642,
            2130968643,
            2130968644,
            2130968645,
            2130968923,
            2130968924,
            2130968925,
            2130968926,
            2130968928,
            2130968929,
            2130968930,
            2130968931,
            2130968985,
            2130969007,
            2130969016,
            2130969130,
            2130969208,
            2130969540,
            2130969574
    };
    /**
     * With 127 elements this is the longest array: 16842839 and 16842926, followed by 125
     * upper-band values. Any code that reads it by position depends on this exact order, since
     * inserting or removing a value shifts the index of every later element.
     */
    public static final int[] IDS_B = {
            16842839,
            16842926,
            2130968584,
            2130968585,
            2130968586,
            2130968587,
            2130968588,
            2130968589,
            2130968590,
            2130968591,
            2130968592,
            2130968593,
            2130968594,
            2130968595,
            2130968596,
            2130968598,
            2130968599,
            2130968600,
            2130968601,
            2130968602,
            2130968603,
            2130968604,
            2130968605,
            2130968606,
            2130968607,
            2130968608,
            2130968609,
            2130968610,
            2130968611,
            2130968612,
            2130968613,
            2130968614,
            2130968615,
            2130968616,
            2130968620,
            2130968621,
            2130968622,
            2130968623,
            2130968624,
            2130968640,
            2130968691,
            2130968713,
            2130968714,
            2130968715,
            2130968716,
            2130968717,
            2130968723,
            2130968724,
            2130968746,
            2130968755,
            2130968805,
            2130968806,
            2130968807,
            2130968808,
            2130968809,
            2130968810,
            2130968811,
            2130968818,
            2130968819,
            2130968826,
            2130968864,
            2130968911,
            2130968912,
            2130968913,
            2130968916,
            2130968918,
            2130968934,
            2130968935,
            2130968937,
            2130968938,
            2130968939,
            2130969043,
            2130969060,
            2130969211,
            2130969212,
            2130969213,
            2130969214,
            2130969217,
            2130969218,
            2130969219,
            2130969220,
            2130969221,
            2130969222,
            2130969223,
            2130969224,
            2130969225,
            2130969353,
            2130969354,
            2130969355,
            2130969379,
            2130969381,
            2130969402,
            2130969404,
            2130969405,
            2130969406,
            2130969434,
            2130969435,
            2130969436,
            2130969437,
            2130969466,
            2130969467,
            2130969506,
            2130969551,
            2130969553,
            2130969554,
            2130969555,
            2130969557,
            2130969558,
            2130969559,
            2130969560,
            2130969568,
            2130969569,
            2130969617,
            2130969618,
            2130969619,
            2130969620,
            2130969652,
            2130969667,
            2130969668,
            2130969669,
            2130969670,
            2130969671,
            2130969672,
            2130969673,
            2130969674,
            2130969675,
            2130969676
    };
    /**
     * Seven upper-band values from 2130968648 to 2130969651, no two of them adjacent.
     */
    public static final int[] IDS_C = {
            2130968648,
            2130968658,
            2130968660,
            2130969045,
            2130969279,
            2130969328,
            2130969651
    };
    /**
     * 16843065, then eight upper-band values. It shares 2130969627 with IDS_M4, while the
     * neighbouring 2130969628, 2130969629 and 2130969631 appear in IDS_M4 and not here.
     */
    public static final int[] IDS_K = {
            16843065,
            2130969033,
            2130969068,
            2130969290,
            2130969447,
            2130969449,
            2130969627,
            2130969630,
            2130969632
    };
    /**
     * 11 values, with 2130968973 to 2130968977 consecutive in the middle. The last three,
     * 2130969347, 2130969349 and 2130969350, are exactly the contents of IDS_w2.
     */
    public static final int[] IDS_T = {
            2130968656,
            2130968940,
            2130968973,
            2130968974,
            2130968975,
            2130968976,
            2130968977,
            2130969036,
            2130969347,
            2130969349,
            2130969350
    };
    /**
     * 12 values, opening with the same pair as IDS_T, 2130968656 and 2130968940. It contains the
     * run 2130969098 to 2130969100 and ends at 2130969286, which IDS_l4 and IDS_k7 also hold.
     */
    public static final int[] IDS_U = {
            2130968656,
            2130968940,
            2130969077,
            2130969080,
            2130969082,
            2130969083,
            2130969086,
            2130969098,
            2130969099,
            2130969100,
            2130969129,
            2130969286
    };
    /**
     * 13 values. The run 2130968678 to 2130968686 omits 2130968683, the sole element of IDS_x4.
     * The closing pair 2130969441 and 2130969444 matches IDS_M3.
     */
    public static final int[] IDS_h0 = {
            16843840,
            2130968656,
            2130968678,
            2130968679,
            2130968680,
            2130968681,
            2130968682,
            2130968684,
            2130968685,
            2130968686,
            2130969021,
            2130969441,
            2130969444
    };
    /**
     * Single value 2130968625, one below the 2130968626 held by IDS_E1.
     */
    public static final int[] IDS_u0 = {
            2130968625
    };
    /**
     * 13 values opening with 16843071 and 16843072. Its last five, 2130968855, 2130968856,
     * 2130968858, 2130968859 and 2130968861, are a subset of IDS_L4's unbroken 2130968855 to
     * 2130968861, which also has 2130968857 and 2130968860.
     */
    public static final int[] IDS_v0 = {
            16843071,
            16843072,
            2130968727,
            2130968728,
            2130968729,
            2130968731,
            2130968732,
            2130968733,
            2130968855,
            2130968856,
            2130968858,
            2130968859,
            2130968861
    };
    /**
     * 42 values: seven lower-band, then 35 upper-band. These include 2130968756 to 2130968766 with
     * 2130968759 absent, and the unbroken run 2130968790 to 2130968796.
     */
    public static final int[] IDS_w0 = {
            16842804,
            16842901,
            16842904,
            16842923,
            16843039,
            16843087,
            16843237,
            2130968749,
            2130968750,
            2130968753,
            2130968754,
            2130968756,
            2130968757,
            2130968758,
            2130968760,
            2130968761,
            2130968762,
            2130968763,
            2130968764,
            2130968765,
            2130968766,
            2130968771,
            2130968772,
            2130968773,
            2130968775,
            2130968790,
            2130968791,
            2130968792,
            2130968793,
            2130968794,
            2130968795,
            2130968796,
            2130968951,
            2130969034,
            2130969048,
            2130969052,
            2130969417,
            2130969441,
            2130969444,
            2130969451,
            2130969570,
            2130969579
    };
    /**
     * Seven values. IDS_h3 holds two of them, 2130969438 and 2130969458, but begins with
     * 2130968747 where this array begins with 2130968748.
     */
    public static final int[] IDS_m1 = {
            2130968748,
            2130968767,
            2130968768,
            2130968769,
            2130969438,
            2130969457,
            2130969458
    };
    /**
     * 2130969069, 2130969071 and 2130969072. The skipped 2130969070, together with 2130969066,
     * makes up IDS_F2.
     */
    public static final int[] IDS_u1 = {
            2130969069,
            2130969071,
            2130969072
    };
    /**
     * 2130968786 and 2130968789. The values between them, 2130968787 and 2130968788, open IDS_y1
     * and IDS_X3.
     */
    public static final int[] IDS_v1 = {
            2130968786,
            2130968789
    };
    /**
     * Its middle element, 2130969271, is the sole element of IDS_r4. 2130969439 sits next to the
     * 2130969438 held by IDS_m1 and IDS_h3.
     */
    public static final int[] IDS_y1 = {
            2130968787,
            2130969271,
            2130969439
    };
    /**
     * 17 upper-band values, including one run of seven, 2130968964 to 2130968970. Near the top,
     * 2130969605 is also in IDS_a and IDS_k7.
     */
    public static final int[] IDS_C1 = {
            2130968801,
            2130968802,
            2130968862,
            2130968964,
            2130968965,
            2130968966,
            2130968967,
            2130968968,
            2130968969,
            2130968970,
            2130969282,
            2130969429,
            2130969431,
            2130969491,
            2130969605,
            2130969606,
            2130969616
    };
    /**
     * Two consecutive values, 2130969139 and 2130969140, just below the run starting at 2130969141
     * in IDS_G1, IDS_H1, IDS_J1 and IDS_C2.
     */
    public static final int[] IDS_D1 = {
            2130969139,
            2130969140
    };
    /**
     * Three lower-band values, then two upper-band ones. 16843173 also opens IDS_u2, and 16844359
     * is the largest lower-band value in any array here.
     */
    public static final int[] IDS_E1 = {
            16843173,
            16843551,
            16844359,
            2130968626,
            2130969126
    };
    /**
     * 16843015 and three upper-band values. 2130968725 is also the first element of both IDS_G3
     * and IDS_J3.
     */
    public static final int[] IDS_F1 = {
            16843015,
            2130968718,
            2130968725,
            2130968726
    };
    /**
     * 124 values: 27 lower-band, then 97 upper-band. Its long run from 2130969141 to 2130969199
     * leaves out 2130969187, 2130969197 and 2130969198, and all three appear in IDS_L1. IDS_J1,
     * IDS_H1 and IDS_C2 share most of this content but are separate literals, so editing one
     * changes none of the others.
     */
    public static final int[] IDS_G1 = {
            16842948,
            16842960,
            16842972,
            16842996,
            16842997,
            16842999,
            16843000,
            16843001,
            16843002,
            16843039,
            16843040,
            16843071,
            16843072,
            16843551,
            16843552,
            16843553,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843701,
            16843702,
            16843770,
            16843840,
            2130968629,
            2130968630,
            2130968673,
            2130968674,
            2130968675,
            2130968745,
            2130968844,
            2130968845,
            2130968922,
            2130968987,
            2130968988,
            2130968989,
            2130968990,
            2130968991,
            2130968992,
            2130968993,
            2130968994,
            2130968995,
            2130968996,
            2130968997,
            2130968998,
            2130968999,
            2130969001,
            2130969002,
            2130969003,
            2130969004,
            2130969005,
            2130969024,
            2130969141,
            2130969142,
            2130969143,
            2130969144,
            2130969145,
            2130969146,
            2130969147,
            2130969148,
            2130969149,
            2130969150,
            2130969151,
            2130969152,
            2130969153,
            2130969154,
            2130969155,
            2130969156,
            2130969157,
            2130969158,
            2130969159,
            2130969160,
            2130969161,
            2130969162,
            2130969163,
            2130969164,
            2130969165,
            2130969166,
            2130969167,
            2130969168,
            2130969169,
            2130969170,
            2130969171,
            2130969172,
            2130969173,
            2130969174,
            2130969175,
            2130969176,
            2130969177,
            2130969178,
            2130969179,
            2130969180,
            2130969181,
            2130969182,
            2130969183,
            2130969184,
            2130969185,
            2130969186,
            2130969188,
            2130969189,
            2130969190,
            2130969191,
            2130969192,
            2130969193,
            2130969194,
            2130969195,
            2130969196,
            2130969199,
            2130969203,
            2130969311,
            2130969312,
            2130969361,
            2130969368,
            2130969373,
            2130969396,
            2130969397,
            2130969398,
            2130969635,
            2130969637,
            2130969639,
            2130969657
    };
    /**
     * 115 values. Unlike IDS_G1, it holds the consecutive 16842965 to 16842969 and the pair
     * 16844091 and 16844092. Its long upper run ends 2130969199, 2130969200, 2130969203.
     */
    public static final int[] IDS_H1 = {
            16842948,
            16842965,
            16842966,
            16842967,
            16842968,
            16842969,
            16842972,
            16842996,
            16842997,
            16842998,
            16842999,
            16843000,
            16843001,
            16843002,
            16843039,
            16843040,
            16843071,
            16843072,
            16843699,
            16843700,
            16843701,
            16843702,
            16843840,
            16844091,
            16844092,
            2130968673,
            2130968674,
            2130968675,
            2130968745,
            2130968779,
            2130968780,
            2130968781,
            2130968782,
            2130968783,
            2130968841,
            2130968844,
            2130968845,
            2130968987,
            2130968988,
            2130968989,
            2130968990,
            2130968991,
            2130968992,
            2130968993,
            2130968994,
            2130968995,
            2130968996,
            2130968997,
            2130968998,
            2130968999,
            2130969001,
            2130969002,
            2130969003,
            2130969004,
            2130969005,
            2130969024,
            2130969133,
            2130969141,
            2130969142,
            2130969143,
            2130969144,
            2130969145,
            2130969146,
            2130969147,
            2130969148,
            2130969149,
            2130969150,
            2130969151,
            2130969152,
            2130969153,
            2130969154,
            2130969155,
            2130969156,
            2130969157,
            2130969158,
            2130969159,
            2130969160,
            2130969161,
            2130969162,
            2130969163,
            2130969164,
            2130969165,
            2130969166,
            2130969167,
            2130969168,
            2130969169,
            2130969170,
            2130969171,
            2130969172,
            2130969173,
            2130969174,
            2130969175,
            2130969176,
            2130969177,
            2130969178,
            2130969179,
            2130969180,
            2130969181,
            2130969182,
            2130969183,
            2130969184,
            2130969185,
            2130969186,
            2130969188,
            2130969189,
            2130969190,
            2130969191,
            2130969192,
            2130969193,
            2130969194,
            2130969195,
            2130969196,
            2130969199,
            2130969200,
            2130969203
    };
    public static final int[] IDS_I1 = {
            2130968847,
            2130969372
    };
    /**
     * 122 values. Compared with IDS_G1, it adds 16843189, 16843190, 2130968840 and 2130968909, and
     * lacks 2130969159, 2130969182, 2130969396, 2130969397, 2130969635 and 2130969657, so the
     * count is 124 − 6 + 4 = 122.
     */
    public static final int[] IDS_J1 = {
            16842948,
            16842960,
            16842972,
            16842996,
            16842997,
            16842999,
            16843000,
            16843001,
            16843002,
            16843039,
            16843040,
            16843071,
            16843072,
            16843189,
            16843190,
            16843551,
            16843552,
            16843553,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843701,
            16843702,
            16843770,
            16843840,
            2130968629,
            2130968630,
            2130968673,
            2130968674,
            2130968675,
            2130968745,
            2130968840,
            2130968844,
            2130968845,
            2130968909,
            2130968922,
            2130968987,
            2130968988,
            2130968989,
            2130968990,
            2130968991,
            2130968992,
            2130968993,
            2130968994,
            2130968995,
            2130968996,
            2130968997,
            2130968998,
            2130968999,
            2130969001,
            2130969002,
            2130969003,
            2130969004,
            2130969005,
            2130969024,
            2130969141,
            2130969142,
            2130969143,
            2130969144,
            2130969145,
            2130969146,
            2130969147,
            2130969148,
            2130969149,
            2130969150,
            2130969151,
            2130969152,
            2130969153,
            2130969154,
            2130969155,
            2130969156,
            2130969157,
            2130969158,
            2130969160,
            2130969161,
            2130969162,
            2130969163,
            2130969164,
            2130969165,
            2130969166,
            2130969167,
            2130969168,
            2130969169,
            2130969170,
            2130969171,
            2130969172,
            2130969173,
            2130969174,
            2130969175,
            2130969176,
            2130969177,
            2130969178,
            2130969179,
            2130969180,
            2130969181,
            2130969183,
            2130969184,
            2130969185,
            2130969186,
            2130969188,
            2130969189,
            2130969190,
            2130969191,
            2130969192,
            2130969193,
            2130969194,
            2130969195,
            2130969196,
            2130969199,
            2130969203,
            2130969311,
            2130969312,
            2130969361,
            2130969368,
            2130969373,
            2130969398,
            2130969637,
            2130969639
    };
    public static final int[] IDS_K1 = {
            2130969103,
            2130969489
    };
    /**
     * 16842931, then 2130969136 to 2130969138, then 2130969187, 2130969197 and 2130969198, the
     * three values absent from the long run in IDS_G1.
     */
    public static final int[] IDS_L1 = {
            16842931,
            2130969136,
            2130969137,
            2130969138,
            2130969187,
            2130969197,
            2130969198
    };
    /**
     * 11 values. The stretch 2130968886 to 2130968895 is unbroken except for 2130968892, which
     * IDS_a holds.
     */
    public static final int[] IDS_M1 = {
            2130968638,
            2130968886,
            2130968887,
            2130968888,
            2130968889,
            2130968890,
            2130968891,
            2130968893,
            2130968894,
            2130968895,
            2130969287
    };
    /**
     * Eight upper-band values. 2130968927 is the one value missing from the 2130968923 to
     * 2130968931 stretch in IDS_A.
     */
    public static final int[] IDS_N1 = {
            2130968636,
            2130968637,
            2130968661,
            2130968804,
            2130968927,
            2130969020,
            2130969465,
            2130969587
    };
    /**
     * Six values. 2130969034 and 2130969451 also occur together in IDS_w0 and IDS_S1.
     */
    public static final int[] IDS_O1 = {
            2130968800,
            2130968940,
            2130968971,
            2130969034,
            2130969451,
            2130969455
    };
    /**
     * 2130968676 and 2130968677. The first of these alone forms IDS_i2.
     */
    public static final int[] IDS_P1 = {
            2130968676,
            2130968677
    };
    /**
     * 17 values, opening with lower-band 16842766. Next comes the pair 2130968656 and 2130968657,
     * also found in IDS_N2, IDS_O4 and IDS_q7. Later comes IDS_M3's pair, 2130969441 and
     * 2130969444.
     */
    public static final int[] IDS_S1 = {
            16842766,
            2130968656,
            2130968657,
            2130968690,
            2130968940,
            2130968951,
            2130968978,
            2130968979,
            2130969034,
            2130969046,
            2130969281,
            2130969386,
            2130969417,
            2130969441,
            2130969444,
            2130969451,
            2130969648
    };
    /**
     * Same value as the first element of IDS_P1, held in its own array object.
     */
    public static final int[] IDS_i2 = {
            2130968676
    };
    public static final int[] IDS_k2 = {
            2130969094,
            2130969209
    };
    /**
     * Seven consecutive values, 2130969008 to 2130969014. IDS_o2 holds 2130969006 below them and
     * 2130969015 to 2130969017 above, so the two arrays do not overlap.
     */
    public static final int[] IDS_n2 = {
            2130969008,
            2130969009,
            2130969010,
            2130969011,
            2130969012,
            2130969013,
            2130969014
    };
    /**
     * Five lower-band values, from 16844082 to 16844144, then five upper-band ones. 2130969016
     * also appears in IDS_A and IDS_G5.
     */
    public static final int[] IDS_o2 = {
            16844082,
            16844083,
            16844095,
            16844143,
            16844144,
            2130969006,
            2130969015,
            2130969016,
            2130969017,
            2130969644
    };
    public static final int[] IDS_p2 = {
            16843017,
            16843264,
            2130969018
    };
    /**
     * 12 values, all lower-band, including the unbroken runs 16843169 to 16843172 and 16844048 to
     * 16844051. 16843173, just after the first run, opens IDS_u2 and IDS_E1.
     */
    public static final int[] IDS_t2 = {
            16843165,
            16843166,
            16843169,
            16843170,
            16843171,
            16843172,
            16843265,
            16843275,
            16844048,
            16844049,
            16844050,
            16844051
    };
    /**
     * 16843173, then 16844052, the value right after the last run in IDS_t2.
     */
    public static final int[] IDS_u2 = {
            16843173,
            16844052
    };
    /**
     * 14 upper-band values, with 2130969061 to 2130969064 consecutive and 2130969419 to 2130969421
     * consecutive.
     */
    public static final int[] IDS_v2 = {
            2130968628,
            2130968687,
            2130968712,
            2130968863,
            2130968883,
            2130969061,
            2130969062,
            2130969063,
            2130969064,
            2130969345,
            2130969419,
            2130969420,
            2130969421,
            2130969659
    };
    /**
     * Same three values as the tail of IDS_T. Together with 2130969348 and 2130969351 from IDS_p7
     * and 2130969346 and 2130969352 from IDS_u4, they fill 2130969346 to 2130969352 with no value
     * repeated.
     */
    public static final int[] IDS_w2 = {
            2130969347,
            2130969349,
            2130969350
    };
    /**
     * 19 values: twelve lower-band (16843551 to 16843560, 16843770, 16843840), then seven
     * upper-band. IDS_m7 has the same lower-band part minus 16843551.
     */
    public static final int[] IDS_x2 = {
            16843551,
            16843552,
            16843553,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843770,
            16843840,
            2130968885,
            2130969019,
            2130969311,
            2130969313,
            2130969635,
            2130969637,
            2130969639
    };
    /**
     * 21 values. The first 16 equal those of IDS_A2 at the same positions. Only the last five
     * differ: 2130969661 to 2130969665 here, against 2130969660 to 2130969664 in IDS_A2.
     */
    public static final int[] IDS_y2 = {
            16843551,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843770,
            16843840,
            2130968885,
            2130969019,
            2130969311,
            2130969313,
            2130969637,
            2130969639,
            2130969661,
            2130969662,
            2130969663,
            2130969664,
            2130969665
    };
    /**
     * 12 upper-band values, including the run 2130969363 to 2130969366. 2130968885, 2130969019 and
     * 2130969313 are shared with IDS_x2, IDS_y2 and IDS_A2.
     */
    public static final int[] IDS_z2 = {
            2130968885,
            2130968922,
            2130969019,
            2130969101,
            2130969313,
            2130969361,
            2130969363,
            2130969364,
            2130969365,
            2130969366,
            2130969459,
            2130969637
    };
    /**
     * Differs from IDS_y2 only in its last five values, each one lower. A position-based read
     * therefore gets the same value from both arrays up to index 15, and a different value from
     * index 16 onward.
     */
    public static final int[] IDS_A2 = {
            16843551,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843770,
            16843840,
            2130968885,
            2130969019,
            2130969311,
            2130969313,
            2130969637,
            2130969639,
            2130969660,
            2130969661,
            2130969662,
            2130969663,
            2130969664
    };
    /**
     * 13 upper-band values. It opens with 2130969019 and 2130969313, as the arrays above do, then
     * has 2130969314 and 2130969315. It closes with three short runs: 2130969332 to 2130969333,
     * 2130969641 to 2130969643, and 2130969654 to 2130969656.
     */
    public static final int[] IDS_B2 = {
            2130969019,
            2130969313,
            2130969314,
            2130969315,
            2130969330,
            2130969332,
            2130969333,
            2130969641,
            2130969642,
            2130969643,
            2130969654,
            2130969655,
            2130969656
    };
    /**
     * 76 values: nine lower-band, then a long upper run close to IDS_G1's. That run lacks
     * 2130969175, 2130969187, 2130969197 and 2130969198, and the array ends with 2130969280,
     * 2130969284, 2130969289 and 2130969293.
     */
    public static final int[] IDS_C2 = {
            16842948,
            16842996,
            16842997,
            16842999,
            16843000,
            16843001,
            16843002,
            16843701,
            16843702,
            2130968673,
            2130968674,
            2130968675,
            2130968745,
            2130968844,
            2130968845,
            2130969024,
            2130969141,
            2130969142,
            2130969143,
            2130969144,
            2130969145,
            2130969146,
            2130969147,
            2130969148,
            2130969149,
            2130969150,
            2130969151,
            2130969152,
            2130969153,
            2130969154,
            2130969155,
            2130969156,
            2130969157,
            2130969158,
            2130969159,
            2130969160,
            2130969161,
            2130969162,
            2130969163,
            2130969164,
            2130969165,
            2130969166,
            2130969167,
            2130969168,
            2130969169,
            2130969170,
            2130969171,
            2130969172,
            2130969173,
            2130969174,
            2130969176,
            2130969177,
            2130969178,
            2130969179,
            2130969180,
            2130969181,
            2130969182,
            2130969183,
            2130969184,
            2130969185,
            2130969186,
            2130969188,
            2130969189,
            2130969190,
            2130969191,
            2130969192,
            2130969193,
            2130969194,
            2130969195,
            2130969196,
            2130969199,
            2130969203,
            2130969280,
            2130969284,
            2130969289,
            2130969293
    };
    /**
     * Nine values: 16842927, 16842948, the run 16843046 to 16843048, then four upper-band ones.
     * 16842927 also opens IDS_k7.
     */
    public static final int[] IDS_D2 = {
            16842927,
            16842948,
            16843046,
            16843047,
            16843048,
            2130968915,
            2130968917,
            2130969285,
            2130969450
    };
    /**
     * Four lower-band values. 16842996 and 16842997 also appear as a pair in IDS_G1, IDS_H1,
     * IDS_J1 and IDS_C2.
     */
    public static final int[] IDS_E2 = {
            16842931,
            16842996,
            16842997,
            16843137
    };
    public static final int[] IDS_F2 = {
            2130969066,
            2130969070
    };
    public static final int[] IDS_I2 = {
            16843436,
            16843437
    };
    /**
     * Four consecutive values, 2130968649 to 2130968652.
     */
    public static final int[] IDS_J2 = {
            2130968649,
            2130968650,
            2130968651,
            2130968652
    };
    /**
     * Five consecutive values, 2130969248 to 2130969252.
     */
    public static final int[] IDS_K2 = {
            2130969248,
            2130969249,
            2130969250,
            2130969251,
            2130969252
    };
    /**
     * Sole value 16843296, also present in IDS_z4.
     */
    public static final int[] IDS_L2 = {
            16843296
    };
    /**
     * 21 values: 16842964, then the run 16843191 to 16843194 that also opens IDS_u3, then
     * 16843237, then 15 upper-band values. The last two, 2130969492 and 2130969493, also close
     * IDS_F3 and IDS_L4.
     */
    public static final int[] IDS_N2 = {
            16842964,
            16843191,
            16843192,
            16843193,
            16843194,
            16843237,
            2130968656,
            2130968657,
            2130968871,
            2130968940,
            2130969047,
            2130969049,
            2130969050,
            2130969051,
            2130969053,
            2130969054,
            2130969417,
            2130969441,
            2130969444,
            2130969492,
            2130969493
    };
    public static final int[] IDS_h3 = {
            2130968747,
            2130969438,
            2130969458
    };
    /**
     * Ten values, ending with 2130969677 to 2130969679. 2130969679 is the largest array element in
     * the class and sits 16513968 below Integer.MAX_VALUE (2147483647), so it fits an int without
     * wrapping.
     */
    public static final int[] IDS_l3 = {
            16843277,
            2130968899,
            2130968900,
            2130968901,
            2130968902,
            2130969326,
            2130969403,
            2130969677,
            2130969678,
            2130969679
    };
    /**
     * The four lower-band values 16843191 to 16843194, then six upper-band ones. 2130969087,
     * 2130969088 and 2130969100 recur in IDS_l4.
     */
    public static final int[] IDS_u3 = {
            16843191,
            16843192,
            16843193,
            16843194,
            2130969078,
            2130969087,
            2130969088,
            2130969095,
            2130969096,
            2130969100
    };
    /**
     * 12 values. It holds 2130968749, 2130968751, 2130968752 and 2130968753, while 2130968750, the
     * gap in that stretch, is in IDS_w0.
     */
    public static final int[] IDS_F3 = {
            16843237,
            2130968730,
            2130968749,
            2130968751,
            2130968752,
            2130968753,
            2130969417,
            2130969441,
            2130969444,
            2130969486,
            2130969492,
            2130969493
    };
    /**
     * Same two values as IDS_J3, in a distinct array object. Its second value, 2130969649, is also
     * the sole element of IDS_d5.
     */
    public static final int[] IDS_G3 = {
            2130968725,
            2130969649
    };
    /**
     * Equal in content to IDS_G3, but writing an element of one leaves the other unchanged,
     * because they are separate arrays.
     */
    public static final int[] IDS_J3 = {
            2130968725,
            2130969649
    };
    /**
     * The pair 2130969441 and 2130969444 also sits inside IDS_h0, IDS_w0, IDS_S1, IDS_N2, IDS_F3,
     * IDS_l4, IDS_L4 and IDS_W5.
     */
    public static final int[] IDS_M3 = {
            2130969441,
            2130969444
    };
    /**
     * Differs from IDS_T3 only in its first element: 16843958 here, against 16842804 there. The
     * remaining 16844159 and 2130969208 match.
     */
    public static final int[] IDS_P3 = {
            16843958,
            16844159,
            2130969208
    };
    public static final int[] IDS_T3 = {
            16842804,
            16844159,
            2130969208
    };
    public static final int[] IDS_X3 = {
            2130968788,
            2130969102
    };
    public static final int[] IDS_a4 = {
            2130969321
    };
    /**
     * Six lower-band values. IDS_d4 holds the first five of them as well, but not 16843232.
     */
    public static final int[] IDS_c4 = {
            16842766,
            16842960,
            16843156,
            16843230,
            16843231,
            16843232
    };
    /**
     * 23 values: 13 lower-band, starting at 16842754 and including the unbroken run 16843233 to
     * 16843237, then ten upper-band ones.
     */
    public static final int[] IDS_d4 = {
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
            2130968597,
            2130968617,
            2130968619,
            2130968627,
            2130968848,
            2130969053,
            2130969054,
            2130969329,
            2130969448,
            2130969622
    };
    /**
     * 16842926, the unbroken run 16843052 to 16843057, then 2130969385 and 2130969494.
     */
    public static final int[] IDS_e4 = {
            16842926,
            16843052,
            16843053,
            16843054,
            16843055,
            16843056,
            16843057,
            2130969385,
            2130969494
    };
    /**
     * Six consecutive values, 2130969294 to 2130969299.
     */
    public static final int[] IDS_f4 = {
            2130969294,
            2130969295,
            2130969296,
            2130969297,
            2130969298,
            2130969299
    };
    /**
     * Ten upper-band values. It opens with 2130968629 and 2130968630, as the upper-band parts of
     * IDS_G1 and IDS_J1 do, and holds 2130969396 to 2130969398 like the tail of IDS_G1.
     */
    public static final int[] IDS_g4 = {
            2130968629,
            2130968630,
            2130968922,
            2130969310,
            2130969312,
            2130969361,
            2130969396,
            2130969397,
            2130969398,
            2130969637
    };
    public static final int[] IDS_h4 = {
            2130969331,
            2130969334
    };
    /**
     * Six upper-band values, no two of them consecutive.
     */
    public static final int[] IDS_i4 = {
            2130968633,
            2130968884,
            2130969133,
            2130969300,
            2130969311,
            2130969452
    };
    public static final int[] IDS_j4 = {
            2130968903,
            2130969134
    };
    /**
     * Three consecutive values, 2130969537 to 2130969539.
     */
    public static final int[] IDS_k4 = {
            2130969537,
            2130969538,
            2130969539
    };
    /**
     * 23 values: three lower-band, then 20 upper-band, including the runs 2130969081 to 2130969084
     * and 2130969087 to 2130969093. The gap values 2130969085 and 2130969086 are held by IDS_a and
     * IDS_U.
     */
    public static final int[] IDS_l4 = {
            16842964,
            16842973,
            16843039,
            2130968940,
            2130969027,
            2130969077,
            2130969079,
            2130969081,
            2130969082,
            2130969083,
            2130969084,
            2130969087,
            2130969088,
            2130969089,
            2130969090,
            2130969091,
            2130969092,
            2130969093,
            2130969097,
            2130969100,
            2130969286,
            2130969441,
            2130969444
    };
    public static final int[] IDS_m4 = {
            2130968785,
            2130969535
    };
    /**
     * 19 upper-band values, including the runs 2130968919 to 2130968921, 2130969469 to 2130969473,
     * and 2130969623 to 2130969625.
     */
    public static final int[] IDS_n4 = {
            2130968639,
            2130968919,
            2130968920,
            2130968921,
            2130969207,
            2130969276,
            2130969283,
            2130969316,
            2130969324,
            2130969336,
            2130969418,
            2130969469,
            2130969470,
            2130969471,
            2130969472,
            2130969473,
            2130969623,
            2130969624,
            2130969625
    };
    /**
     * 16843126, 16843465 and 2130969344. 16843126 also appears in IDS_X4.
     */
    public static final int[] IDS_o4 = {
            16843126,
            16843465,
            2130969344
    };
    public static final int[] IDS_p4 = {
            2130969483
    };
    /**
     * Five values. 2130969175 is one of the values missing from the long run in IDS_C2, and
     * 2130969657 also closes IDS_G1.
     */
    public static final int[] IDS_q4 = {
            16842972,
            16843551,
            2130969175,
            2130969311,
            2130969657
    };
    public static final int[] IDS_r4 = {
            2130969271
    };
    public static final int[] IDS_t4 = {
            2130969291,
            2130969650
    };
    public static final int[] IDS_u4 = {
            2130969346,
            2130969352
    };
    /**
     * 12 values: 16842948, 16842987 and 16842993, then the run 2130968980 to 2130968984, then four
     * more upper-band ones.
     */
    public static final int[] IDS_v4 = {
            16842948,
            16842987,
            16842993,
            2130968980,
            2130968981,
            2130968982,
            2130968983,
            2130968984,
            2130969135,
            2130969416,
            2130969464,
            2130969475
    };
    public static final int[] IDS_w4 = {
            2130969074
    };
    /**
     * Sole value 2130968683, the one missing from the run in IDS_h0.
     */
    public static final int[] IDS_x4 = {
            2130968683
    };
    /**
     * 17 values: four lower-band, including 16843296, which is all of IDS_L2, then 13 upper-band
     * ones.
     */
    public static final int[] IDS_z4 = {
            16842970,
            16843039,
            16843296,
            16843364,
            2130968790,
            2130968839,
            2130968905,
            2130969022,
            2130969055,
            2130969132,
            2130969399,
            2130969400,
            2130969432,
            2130969433,
            2130969495,
            2130969503,
            2130969658
    };
    /**
     * Ten values spanning 2130968866 to 2130968876. 2130968871 is the only value in that span that
     * is absent here, and IDS_N2 holds it.
     */
    public static final int[] IDS_A4 = {
            2130968866,
            2130968867,
            2130968868,
            2130968869,
            2130968870,
            2130968872,
            2130968873,
            2130968874,
            2130968875,
            2130968876
    };
    /**
     * 11 values: 2130968855 to 2130968861 unbroken, then IDS_M3's pair, then 2130969492 and
     * 2130969493.
     */
    public static final int[] IDS_L4 = {
            2130968855,
            2130968856,
            2130968857,
            2130968858,
            2130968859,
            2130968860,
            2130968861,
            2130969441,
            2130969444,
            2130969492,
            2130969493
    };
    /**
     * 22 values: five lower-band, then 17 upper-band, including 2130969588 to 2130969592,
     * 2130969596 to 2130969598, and 2130969627 to 2130969629.
     */
    public static final int[] IDS_M4 = {
            16842766,
            16842788,
            16843078,
            16843486,
            16843487,
            2130969025,
            2130969026,
            2130969127,
            2130969128,
            2130969588,
            2130969589,
            2130969590,
            2130969591,
            2130969592,
            2130969596,
            2130969597,
            2130969598,
            2130969602,
            2130969627,
            2130969628,
            2130969629,
            2130969631
    };
    /**
     * Three consecutive values, 2130969461 to 2130969463.
     */
    public static final int[] IDS_N4 = {
            2130969461,
            2130969462,
            2130969463
    };
    /**
     * Eight values, of which 16843039 is the only lower-band entry.
     */
    public static final int[] IDS_O4 = {
            16843039,
            2130968618,
            2130968631,
            2130968653,
            2130968656,
            2130968657,
            2130968940,
            2130969277
    };
    /**
     * Four lower-band values and 2130969380, which IDS_a and IDS_k7 also hold.
     */
    public static final int[] IDS_X4 = {
            16842930,
            16843126,
            16843131,
            16843362,
            2130969380
    };
    /**
     * 16842960 and 2130968846. The latter also opens IDS_o7.
     */
    public static final int[] IDS_Y4 = {
            16842960,
            2130968846
    };
    /**
     * Matches IDS_h element for element, but the two are independent objects.
     */
    public static final int[] IDS_Z4 = {
            16843036,
            16843156,
            16843157,
            16843158,
            16843532,
            16843533
    };
    public static final int[] IDS_a5 = {
            16843161
    };
    public static final int[] IDS_b5 = {
            2130968906
    };
    /**
     * 14 values: three lower-band, then 11 upper-band, including 2130969504 to 2130969505,
     * 2130969593 to 2130969595, and 2130969633 to 2130969634.
     */
    public static final int[] IDS_c5 = {
            16843044,
            16843045,
            16843074,
            2130969453,
            2130969468,
            2130969504,
            2130969505,
            2130969507,
            2130969593,
            2130969594,
            2130969595,
            2130969626,
            2130969633,
            2130969634
    };
    public static final int[] IDS_d5 = {
            2130969649
    };
    /**
     * Three lower-band values. 16842754 also appears in IDS_d4, and 16843087 appears in IDS_w0 and
     * IDS_l7.
     */
    public static final int[] IDS_e5 = {
            16842754,
            16842994,
            16843087
    };
    /**
     * 26 values covering 2130969508 to 2130969534, a span of 27, with only 2130969531 absent.
     */
    public static final int[] IDS_f5 = {
            2130969508,
            2130969509,
            2130969510,
            2130969511,
            2130969512,
            2130969513,
            2130969514,
            2130969515,
            2130969516,
            2130969517,
            2130969518,
            2130969519,
            2130969520,
            2130969521,
            2130969522,
            2130969523,
            2130969524,
            2130969525,
            2130969526,
            2130969527,
            2130969528,
            2130969529,
            2130969530,
            2130969532,
            2130969533,
            2130969534
    };
    /**
     * 16 values: twelve lower-band, then the same four upper-band values that close IDS_A.
     */
    public static final int[] IDS_G5 = {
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
            16844165,
            2130969007,
            2130969016,
            2130969540,
            2130969574
    };
    public static final int[] IDS_U5 = {
            2130969572
    };
    /**
     * 63 values: three lower-band (16842766, 16842906, 16843088), then 60 upper-band in several
     * unbroken runs, such as 2130968696 to 2130968706 and 2130969478 to 2130969482.
     */
    public static final int[] IDS_W5 = {
            16842766,
            16842906,
            16843088,
            2130968696,
            2130968697,
            2130968698,
            2130968699,
            2130968700,
            2130968701,
            2130968702,
            2130968703,
            2130968704,
            2130968705,
            2130968706,
            2130968877,
            2130968878,
            2130968879,
            2130968880,
            2130968881,
            2130968882,
            2130968943,
            2130968944,
            2130968945,
            2130968946,
            2130968947,
            2130968948,
            2130968953,
            2130968954,
            2130968955,
            2130968956,
            2130968957,
            2130968958,
            2130968959,
            2130968963,
            2130969029,
            2130969030,
            2130969031,
            2130969032,
            2130969039,
            2130969040,
            2130969041,
            2130969042,
            2130969356,
            2130969357,
            2130969358,
            2130969359,
            2130969360,
            2130969369,
            2130969370,
            2130969371,
            2130969382,
            2130969383,
            2130969384,
            2130969441,
            2130969444,
            2130969478,
            2130969479,
            2130969480,
            2130969481,
            2130969482,
            2130969500,
            2130969501,
            2130969502
    };
    /**
     * 16842804, followed by the consecutive 2130968949 and 2130968950.
     */
    public static final int[] IDS_g7 = {
            16842804,
            2130968949,
            2130968950
    };
    /**
     * 30 values. After 16842927 and 16843072 come 28 upper-band ones, ending with 2130969605 and
     * then the unbroken run 2130969607 to 2130969614.
     */
    public static final int[] IDS_k7 = {
            16842927,
            16843072,
            2130968719,
            2130968798,
            2130968799,
            2130968849,
            2130968850,
            2130968851,
            2130968852,
            2130968853,
            2130968854,
            2130969226,
            2130969227,
            2130969278,
            2130969286,
            2130969319,
            2130969320,
            2130969380,
            2130969496,
            2130969497,
            2130969498,
            2130969605,
            2130969607,
            2130969608,
            2130969609,
            2130969610,
            2130969611,
            2130969612,
            2130969613,
            2130969614
    };
    /**
     * Six lower-band values, then 2130968656. The lower part includes 16842804, 16843071, 16843072
     * and 16843087, which are also found in IDS_z, IDS_v0 and IDS_e5.
     */
    public static final int[] IDS_l7 = {
            16842804,
            16842965,
            16842998,
            16843071,
            16843072,
            16843087,
            2130968656
    };
    /**
     * Twelve values: 16843552 to 16843560, 16843770, 16843840, then 2130969635. This is the
     * lower-band part of IDS_x2 without 16843551, plus one upper value.
     */
    public static final int[] IDS_m7 = {
            16843552,
            16843553,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843770,
            16843840,
            2130969635
    };
    /**
     * 11 values. 2130969636 and 2130969638 fall between the 2130969635, 2130969637 and 2130969639
     * found in IDS_G1 and IDS_x2.
     */
    public static final int[] IDS_n7 = {
            16842960,
            2130968646,
            2130968842,
            2130968843,
            2130968936,
            2130969134,
            2130969309,
            2130969361,
            2130969476,
            2130969636,
            2130969638
    };
    /**
     * 2130968846, then the run 2130969412 to 2130969415.
     */
    public static final int[] IDS_o7 = {
            2130968846,
            2130969412,
            2130969413,
            2130969414,
            2130969415
    };
    /**
     * Opens with 16842752, the smallest array element in the class. 2130969348 and 2130969351 are
     * its share of the 2130969346 to 2130969352 span split with IDS_w2 and IDS_u4.
     */
    public static final int[] IDS_p7 = {
            16842752,
            16842970,
            2130969348,
            2130969351,
            2130969585
    };
    /**
     * 16842964, then the pair 2130968656 and 2130968657.
     */
    public static final int[] IDS_q7 = {
            16842964,
            2130968656,
            2130968657
    };
    /**
     * Sole value 16842948, which also opens IDS_G1, IDS_H1, IDS_J1, IDS_C2 and IDS_v4.
     */
    public static final int[] IDS_r7 = {
            16842948
    };
    /**
     * Last array: three lower-band values, 16842960 and the consecutive 16842994 and 16842995.
     */
    public static final int[] IDS_s7 = {
            16842960,
            16842994,
            16842995
    };
}
