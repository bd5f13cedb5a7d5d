/*
 * Measures how strongly one frequency bin is present in a block of samples, using the Goertzel
 * recurrence. The constructor fixes rate, target and block length and calls init. processSample is
 * then fed the block one sample at a time and getMagnitude is read at the end. init or reset
 * clears the state before the next block. The package-private helpers run a generated sine or
 * given samples through the same steps and print the result.
 */
package com.prisatro.pjmedia;

//Goertzel algorithm (use if you search for one or more selected frequencies)

public class GoertzelAnalysis {
  private static final float SAMPLING_RATE = (float)16000.0;
  private static final float TARGET_FREQUENCY = (float)1000.0;
  private static final int BLOCK_SIZE = 256;
  private float m_sampleRate;
  private float m_targetFreq;
  private int m_blockSize;
  private double m_coeff;
  private double m_Q1;
  private double m_Q2;
  public GoertzelAnalysis(float sampleRate, float targetFreq, int blockSize) {
      m_sampleRate = sampleRate;
      m_targetFreq = targetFreq;
      m_blockSize = blockSize;
      init();
  }
  public void reset() {
      m_Q1 = 0;
      m_Q2 = 0;
  }
  public void init() {
    // The target is rounded to the nearest bin of width sampleRate / blockSize. At 16000 Hz and
    // 800 samples the width is 20 Hz, so 1000 Hz gives k = 50 and 1005 Hz also maps to k = 50.
    double normalizedFreq = m_targetFreq * m_blockSize / m_sampleRate;
    int k = (int)(0.5 + normalizedFreq);

    double omega = 2.0 * Math.PI * k / m_blockSize;
    m_coeff = 2.0 * Math.cos(omega);
    reset();
  }
  /**
   * Q1 and Q2 hold the last two outputs of the recurrence and carry over between samples until
   * reset.
   */
  public void processSample(double sample) {
    double Q0;
    Q0 = m_coeff * m_Q1 - m_Q2 + sample;
    m_Q2 = m_Q1;
    m_Q1 = Q0;
  }
  public double getMagnitude() {
      return Math.sqrt(getMagnitudeSquared());
  }
  /**
   * Squared magnitude of bin k taken from the final two states, without computing a full DFT.
   */
  public double getMagnitudeSquared() {
    return m_Q1 * m_Q1 + m_Q2 * m_Q2 - m_Q1 * m_Q2 * m_coeff;
  }
  
  void generateSignal(double freq, double[] signal) {
      double freqRad = freq * (2 * Math.PI / m_sampleRate);
      
      for (int idx = 0; idx < m_blockSize; ++idx) {
          // Sine of amplitude 100 shifted up by 100, so values range from 0 to 200.
          signal[idx] = (100 * Math.sin(idx * freqRad) + 100);
      }
  }
  void testSignal(short[] signal) {
      final double[] testData = new double[m_blockSize];
      for (int idx = 0; idx < m_blockSize; ++idx)
          testData[idx] = signal[idx];
      System.out.println("== Process external data");
      for (int idx = 0; idx < m_blockSize; ++idx) {
          processSample(testData[idx]);
      }
      double magnitudeSquared = getMagnitudeSquared();
      double magnitude = Math.sqrt(magnitudeSquared);
      System.out.println("Relative magnitude = " + magnitude);
      // reset keeps the coefficient and clears only the state, ready for the next test.
      reset();
  }
  void generateAndTest(double freq) {
      final double[] testData = new double[m_blockSize];
      System.out.println("== Target frequency=" + freq);
      generateSignal(freq, testData);
      for (int idx = 0; idx < m_blockSize; ++idx) {
          processSample(testData[idx]);
      }
      double magnitudeSquared = getMagnitudeSquared();
      double magnitude = Math.sqrt(magnitudeSquared);
      System.out.println("Relative magnitude = " + magnitude);
      reset();
  }
}
