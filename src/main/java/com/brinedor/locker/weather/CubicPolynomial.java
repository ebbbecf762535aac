package com.brinedor.locker.weather;

/**
 * Holds the four coefficients of a cubic: constant, linear, quadratic, cubic.
 */
public class CubicPolynomial
{

	public CubicPolynomial(float f, float f1, float f2, float f3)
	{
		constant = f;
		linear = f1;
		quadratic = f2;
		cubic = f3;
	}

	// Evaluated in Horner form.
	public float evaluate(float f)
	{
		// Example: coefficients 1, 2, 3, 4 at f=2 give ((4·2+3)·2+2)·2+1 = 49.
		return ((cubic * f + quadratic) * f + linear) * f + constant;
	}

	float constant;
	float cubic;
	float linear;
	float quadratic;
}
